/*
 * Shows a bottom sheet for picking one option by its text. The constructor turns each option into
 * text, using the title of an OptionItem and String.valueOf for anything else. onCreate then
 * builds, in code, a vertical layout with a title and a single-choice list, with the option equal
 * to selected checked. A tap on an option closes the sheet and passes that option's text to the
 * listener.
 */
package picker;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing options under a title, with the current one checked. Tapping an option
 * closes the sheet and reports its text to the listener.
 */
public class ItemSelectDialog extends BottomSheetDialog {

    /** Receives the text of the chosen option. */
    public interface OptionSelectListener {
        void onOptionSelected(String option);
    }

    public final ArrayList<String> options = new ArrayList<>();
    public final String selected;
    public final String title;
    public final OptionSelectListener listener;

    /** The options are OptionItems or plain strings. */
    public ItemSelectDialog(Context context, List<?> options, String selected, String title, OptionSelectListener listener) {
        super(context);
        for (Object option : options) {
            // A null option becomes the text "null".
            this.options.add(option instanceof OptionItem ? ((OptionItem) option).title : String.valueOf(option));
        }
        this.selected = selected;
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16 dp converted to pixels: at density 2.0 this gives 32 px, and the title's bottom
        // padding is half of that, 16 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(padding, padding, padding, padding / 2);
        root.addView(titleView);
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, options));
        // indexOf compares with equals and takes the first match. When selected is null or not
        // among the options, no entry is checked.
        int current = options.indexOf(selected);
        if (current >= 0) {
            listView.setItemChecked(current, true);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The sheet is closed before the listener runs. The listener must not be null, or a
            // tap throws.
            dismiss();
            listener.onOptionSelected(options.get(position));
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
