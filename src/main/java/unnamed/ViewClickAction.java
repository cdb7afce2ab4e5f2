package unnamed;

import android.view.View;

import com.valterio.onetwo.ui.life.MtgLifeFragment;

/** ClickHandler under a second name: the same modes, done by a ClickHandler. */
public final class ViewClickAction implements View.OnClickListener {
    public final ClickHandler handler;

    public ViewClickAction(MtgLifeFragment fragment, Object payload, int mode) {
        this.handler = new ClickHandler(fragment, payload, mode);
    }

    @Override
    public void onClick(View view) {
        handler.onClick(view);
    }
}
