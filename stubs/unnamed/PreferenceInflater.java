package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.InflateException;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX PreferenceInflater: builds the preference tree of an XML resource
 * (PreferenceScreen and SwitchPreferenceCompat with key, title, summary and defaultValue).
 */
public final class PreferenceInflater {
    /**
     * Attributes are read only in the android namespace, while AndroidX also accepts the app:
     * forms such as app:key.
     */
    private static final String NS = "http://schemas.android.com/apk/res/android";
    public final Context context;

    public PreferenceInflater(Context context, PreferenceManager preferenceManager) {
        this.context = context;
    }

    public PreferenceGroup inflate(XmlResourceParser parser) {
        ArrayList<Preference> open = new ArrayList<>();
        PreferenceGroup root = null;
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG) {
                    open.remove(open.size() - 1);
                } else if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    Preference preference = name.equals("PreferenceScreen") ? new PreferenceScreen()
                            : name.equals("SwitchPreferenceCompat") ? new SwitchPreferenceCompat() : null;
                    if (preference == null) {
                        throw new InflateException(parser.getPositionDescription() + ": unknown preference " + name);
                    }
                    preference.mKey = parser.getAttributeValue(NS, "key");
                    preference.mTitle = text(parser, "title");
                    preference.mSummary = text(parser, "summary");
                    // Every preference gets a boolean default, false when the attribute is absent,
                    // while AndroidX parses defaultValue by preference type and leaves it null
                    // when missing.
                    preference.mDefaultValue = parser.getAttributeBooleanValue(NS, "defaultValue", false);
                    if (open.isEmpty()) {
                        root = (PreferenceGroup) preference;
                    } else {
                        ((PreferenceGroup) open.get(open.size() - 1)).addPreference(preference);
                    }
                    open.add(preference);
                }
            }
        } catch (InflateException e) {
            throw e;
        } catch (Exception e) {
            throw new InflateException(e);
        }
        return root;
    }

    private CharSequence text(XmlResourceParser parser, String attribute) {
        int id = parser.getAttributeResourceValue(NS, attribute, 0);
        return id != 0 ? context.getText(id) : parser.getAttributeValue(NS, attribute);
    }
}
