package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Stand-in for AppCompat's ListMenuPresenter adapter: one title row per item of the menu. */
public final class MenuListAdapter extends BaseAdapter {
    public final MenuPresenter presenter;

    public MenuListAdapter(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return presenter.menu.items.size();
    }

    @Override
    public MenuItemData getItem(int position) {
        return (MenuItemData) presenter.menu.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is made for every row and convertView is ignored, unlike AppCompat's
        // adapter, which reuses it.
        TextView view = new TextView(parent.getContext());
        view.setText(getItem(position).title);
        return view;
    }
}
