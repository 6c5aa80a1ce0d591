/*
 * Splash screen that gates entry on privacy consent, stored in SPUtils under "is_agree_agreement".
 * If consent is already saved, it waits three seconds and moves on. Otherwise a dialog with
 * tappable agreement and privacy links asks first: agreeing saves the flag and moves on, and
 * refusing exits the app. skipNext initialises the application, opens the main URI and finishes,
 * so the splash does not stay on the back stack.
 */
package com.quavovel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;

import androidx.core.content.ContextCompat;

import com.base.BaseActivity;
import com.base.BaseApplication;
import com.base.UriConstants;
import com.base.dialog.TipDialog1;
import com.base.util.ActivityStackUtils;
import com.base.util.ClickAble;
import com.base.util.IntentUtils;
import com.base.util.SPUtils;
import com.base.util.SpannableText;
import com.quavovel.R;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Boolean is_agree_agreement = SPUtils.getInstance().get("is_agree_agreement", false);
        if (is_agree_agreement) {
            new Handler().postDelayed(this::skipNext, 3000);
        } else {
            showPrivacy();
        }
    }

    private void skipNext() {
        // Initialisation runs only here, after consent, whether it was saved earlier or just
        // given.
        BaseApplication.init();
        IntentUtils.startIntent(this, UriConstants.INSTANCE.getMainUri());
        this.finish();
    }

    private void showPrivacy() {
        String agreement = getString(R.string.user_agreement_link);
        String privacy = getString(R.string.user_privacy_agreement_link);
        // Both link texts are inserted into the option sentence, so the same strings can be
        // matched again when the color and click spans are applied.
        String agreeMent = String.format(getString(R.string.user_agree_option), agreement, privacy);
        String tip = getString(R.string.user_privacy_agreement_consent_instructions) + "\n\n" + agreeMent;
        SpannableStringBuilder builder = new SpannableText(tip)
                .getColorSpannable(ContextCompat.getColor(this, R.color.color_999999), agreeMent)
                .getColorSpannable(ContextCompat.getColor(this, R.color.colorAccent), agreement, privacy)
                .getClickSpannable(new ClickAble(view -> {
                    // Each link opens a bundled HTML page from the app's assets, titled with the
                    // link text.
                    UrlActivity.start(this, agreement, "file:///android_asset/html/user_agreement.htm");
                }, false), agreement)
                .getClickSpannable(new ClickAble(view -> {
                    UrlActivity.start(this, privacy, "file:///android_asset/html/privacy_agreement.htm");
                }, false), privacy)
                .builder();
        TipDialog1 dialog = new TipDialog1.Builder(this).title(R.string.user_privacy_agreement)
                .content(builder)
                .buttonText(R.string.no_agree, R.string.agree).buttonClick((dialog1, which, v) -> {
                    dialog1.dismiss();
                    // A which of 0 exits the whole app; any other button saves consent first, so
                    // the next launch skips the dialog.
                    if (which == 0) {
                        ActivityStackUtils.AppExit();
                    } else {
                        SPUtils.getInstance().save("is_agree_agreement", true);
                        skipNext();
                    }
                }).build();
        dialog.show();
    }
}
