// Stand-in for the relocated Picasso (dy.squareup.picasso, not served here): hands on to com.squareup.picasso.
package dy.squareup.picasso;

import android.content.Context;

import com.squareup.picasso.RequestCreator;

public final class Picasso {
    private static Picasso sInstance;
    private final com.squareup.picasso.Picasso real;

    private Picasso(Context context) {
        real = new com.squareup.picasso.Picasso.Builder(context.getApplicationContext()).build();
    }

    public static synchronized Picasso with(Context context) {
        if (sInstance == null) {
            sInstance = new Picasso(context);
        }
        return sInstance;
    }

    public RequestCreator load(String path) {
        return real.load(path);
    }
}
