/*
 * Callback that receives the position of the selected tab.
 */
package app.callback;

public interface OnTabSelectListener {

    void onResult(int position);
}
