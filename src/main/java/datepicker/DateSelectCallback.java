package datepicker;

/** Receives the date picked in a date wheel dialog. */
public interface DateSelectCallback {
    void onDateSelected(int year, int month, int day);
}
