// Stand-in for the relocated support library (android.dy.support.v4, not served here): hands on to androidx.
package android.dy.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
