/*
 * Toggles binding.partnerOptions with the switch: VISIBLE while it is checked and GONE when it is
 * not, so the hidden options take no space in the layout.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.valterio.onetwo.ui.life.MtgLifeFragment;

/** The partner switch: shows the partner options while it is on. */
public final class ConfigSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MtgLifeFragment fragment;
    public final LifeCounterBinding binding;

    public ConfigSwitchListener(MtgLifeFragment fragment, LifeCounterBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        binding.partnerOptions.setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
