package base;

/**
 * A BaseActivity that shows no ad.
 */
public class baseNoAdActivity extends BaseActivity {
    @Override
    public boolean shouldShowAd() {
        // Overrides the BaseActivity default of true; subclasses inherit the no-ad answer.
        return false;
    }
}
