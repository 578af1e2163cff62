/*
 * Stand-in for the support library's AppCompatActivity (com.android.support, Google's repository
 * only, not served here). uCrop 2.2.0, the version Maven Central holds, extends it in UCropActivity;
 * with this class UCrop.getIntent can name that activity in an AndroidX app.
 */
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
