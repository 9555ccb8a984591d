/*
 * Fragment base that inflates getLayoutId into the public view field and calls initViews before
 * returning it.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.res.LayoutProvider;

public abstract class BaseLayoutFragment extends Fragment implements LayoutProvider {
    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = super.onCreateView(inflater, container, savedInstanceState);

        // The base returns null unless a layout was passed to the Fragment constructor;
        // attachToRoot is false because the fragment manager adds the view later.
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
        }

        initViews();

        return view;
    }
}
