/*
 * Four callbacks: item offset and selected position (both passed with the WheelView), plus scroll
 * start and finish.
 */
package wheel.callback;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface WheelScrollListener {
    void onItemScrolled(WheelView wheel, int offset);
    void onItemSelected(WheelView wheel, int position);
    void onScrollFinished();
    void onScrollStarted();
}
