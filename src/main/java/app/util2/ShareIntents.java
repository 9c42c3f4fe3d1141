package app.util2;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents that hand a share over to the phone's SMS or mail app.
 */
public class ShareIntents {

    public static Intent createSmsIntent(String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body);
        return intent;
    }

    public static Intent createEmailIntent() {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
    }
}
