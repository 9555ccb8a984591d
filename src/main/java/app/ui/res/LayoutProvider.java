/*
 * Contract for a layout resource id and a view setup hook.
 */
package app.ui.res;

public interface LayoutProvider {
    int getLayoutId();
    void initViews();
}
