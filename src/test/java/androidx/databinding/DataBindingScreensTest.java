/*
 * Robolectric tests for the login and password-change screens. open starts a screen, bindingOf
 * reads its private binding field, and assertBound checks that every public view field of that
 * binding is filled. assertOpens combines these and adds a check that each given box has a white
 * background with rounded corners. Further tests check the password screen's title bar and back
 * button, and the icon toast shown on the mobile login screen.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavovel.R;
import com.quavovel.activity.UpdatePswActivity;
import com.quavovel.activity.login.AutoReadPhoneNumberLoginActivity;
import com.quavovel.activity.login.MobileLoginActivity;
import com.quavovel.activity.login.PasswordLoginActivity;
import com.quavovel.activity.login.VerificationCodeInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class DataBindingScreensTest {

    private static Activity open(Class<? extends Activity> screen) {
        // Every screen gets the same area code and mobile extras, so screens that read them while
        // being created find values.
        Intent intent = new Intent().putExtra("area_code", "+86").putExtra("mobile", "13812345678");
        // setup() runs create, start, post-create, resume and visible, so the views exist when the
        // checks run.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Every public view field of the binding (and of an included binding) holds a view of its type. */
    private static void assertBound(Object binding) throws Exception {
        // Fields are read from the superclass of the binding's runtime class, so the binding
        // object must be an instance of a subclass that inherits the public view fields.
        for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
            // Only public fields count; every other field is skipped.
            if (!Modifier.isPublic(field.getModifiers())) continue;
            Object value = field.get(binding);
            assertNotNull(field.getName(), value);
            assertTrue(field.getName(), field.getType().isInstance(value));
            // An included layout's binding is itself a ViewDataBinding, so its fields are checked
            // the same way, to any depth.
            if (value instanceof ViewDataBinding) assertBound(value);
        }
    }

    private static Object bindingOf(Activity activity) throws Exception {
        // Each screen must have a field named "binding"; otherwise getDeclaredField throws
        // NoSuchFieldException and the test fails.
        Field field = activity.getClass().getDeclaredField("binding");
        field.setAccessible(true);
        return field.get(activity);
    }

    private static void assertOpens(Class<? extends Activity> screen, int... whiteBoxes) throws Exception {
        Activity activity = open(screen);
        assertBound(bindingOf(activity));
        for (int id : whiteBoxes) {
            // The cast throws ClassCastException, failing the test, when the background is not a
            // GradientDrawable.
            GradientDrawable background = (GradientDrawable) activity.findViewById(id).getBackground();
            // getColor returns a ColorStateList, and only its default color is compared with
            // white.
            assertEquals(Color.WHITE, background.getColor().getDefaultColor());
            // The radius must equal dp_8 at the test density to within 0.01 pixels.
            assertEquals(activity.getResources().getDimension(R.dimen.dp_8), background.getCornerRadius(), 0.01f);
        }
    }

    @Test
    public void bindingScreensOpenWithBoundViewsAndWhiteBoxes() throws Exception {
        assertOpens(MobileLoginActivity.class, R.id.phone_layout);
        assertOpens(VerificationCodeInputActivity.class, R.id.first_text, R.id.second_text, R.id.three_text, R.id.four_text);
        assertOpens(PasswordLoginActivity.class, R.id.phone_layout, R.id.psw_layout);
        // With no box ids, only the binding check runs for this screen.
        assertOpens(AutoReadPhoneNumberLoginActivity.class);
        assertOpens(UpdatePswActivity.class, R.id.mobile_layout, R.id.code_layout, R.id.psw_layout, R.id.again_psw_layout);
    }

    @Test
    public void updatePswTitleShowsAndBackCloses() throws Exception {
        Activity activity = open(UpdatePswActivity.class);
        View title = activity.findViewById(R.id.title_layout);
        assertEquals(activity.getString(R.string.update_psw),
                ((TextView) title.findViewById(R.id.title_tv)).getText().toString());
        Thread.sleep(600); // the click guard ignores a click within 500 ms of another test's click
        // The back button lives inside the included title layout, so it is found through title
        // rather than the activity.
        title.findViewById(R.id.back_ll).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void iconToastShowsTextAndIcon() {
        Activity activity = open(MobileLoginActivity.class);
        // Done on the keyboard without the agreement ticked toasts with the fail icon.
        ((EditText) activity.findViewById(R.id.mobile_edit)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // getLatestToast returns the most recently shown toast; its custom view carries msg_text
        // and icon_img.
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(activity.getString(R.string.agree_user_agreement_first),
                ((TextView) toast.findViewById(R.id.msg_text)).getText().toString());
        ImageView icon = toast.findViewById(R.id.icon_img);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The drawable's shadow reports the resource id it was created from, which must be the
        // fail icon.
        assertEquals(R.mipmap.icon_toast_fail, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
