package kotlinx.android.synthetic;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.fragment.BaseLayoutFragment;

/**
 * Finds a fragment's views for the synthetic properties that the removed kotlinx.android.synthetic
 * plugin generated. Java, so that callers get the platform type the plugin gave them.
 */
public final class FragmentViews {
    private FragmentViews() {
    }

    /**
     * BaseLayoutFragment.initViews() runs before getView() is set: its view field holds the view
     * then. Null when the fragment has no view.
     */
    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        if (root == null && fragment instanceof BaseLayoutFragment) {
            root = ((BaseLayoutFragment) fragment).view;
        }
        return root == null ? null : root.findViewById(id);
    }
}
