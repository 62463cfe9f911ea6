/*
 * Robolectric tests for the support screen reached through the check screen's checkStatusButton,
 * for its links and cancel-subscription dialog, and for how the navigation controller handles bad
 * actions. openSupport launches MainActivity, clicks the button and lets navigation settle before
 * it takes the shown fragment.
 */
package com.renbeza.device.encryption.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toolbar;

import androidx.navigation.fragment.NavHostFragment;

import controller.NavigationControllerImpl;

import navigation.NavigationAction;
import navigation.NavigationOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupportScreenTest {
    private MainActivity activity;

    private SupportFragment openSupport() {
        activity = AppScreens.launch();
        ((EncryptionCheckActivity) AppScreens.shown(activity)).binding.checkStatusButton.performClick();
        // The navigation and fragment transaction finish only once the looper drains, so the
        // fragment is read after settling.
        AppScreens.settle();
        return (SupportFragment) AppScreens.shown(activity);
    }

    @Test
    public void thirdButtonShowsTheSupportScreenAndItsTitle() {
        SupportFragment support = openSupport();
        assertTrue(support.getView().isShown());
        assertEquals(activity.getString(R.string.label_support_screen), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // The back queue holds the check screen with the support screen on top.
        assertEquals(2, NavHostFragment.findNavController(support).impl.backQueue.size());

        // The first back pops to the check screen and restores its toolbar title. A second back,
        // with nothing left to pop, finishes the activity.
        activity.onBackPressed();
        AppScreens.settle();
        assertTrue(AppScreens.shown(activity).getView().isShown() && AppScreens.shown(activity) instanceof EncryptionCheckActivity);
        assertEquals(activity.getString(R.string.label_check_screen), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksAndTheCancelSubscriptionPrompt() {
        SupportFragment support = openSupport();
        support.getView().findViewById(R.id.paypal_button).performClick();
        // Each link opens as an ACTION_VIEW intent that carries the page address as its data.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.paypal.me/ExampleDev", link.getDataString());
        support.getView().findViewById(R.id.patreon_button).performClick();
        assertEquals("https://www.patreon.com/example_dev", shadowOf(activity).getNextStartedActivity().getDataString());

        support.getView().findViewById(R.id.cancel_subscription_button).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.label_dont_forget), shadowOf(prompt).getMessage().toString());
        // The confirm button is tinted with the highlight color.
        assertEquals(activity.getColor(R.color.color_MIUI_highlight), prompt.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppScreens.settle();
        // Confirming sets pendingRefresh. After settling, a toast says no subscription was found,
        // and the dont_forget_check reminder is the latest toast.
        assertTrue(support.pendingRefresh);
        assertTrue(ShadowToast.showedToast("No active subscription found."));
        assertEquals(activity.getString(R.string.dont_forget_check), ShadowToast.getTextOfLatestToast());

        support.getView().findViewById(R.id.cancel_subscription_button).performClick();
        // Dismissing with the negative button only shows the dialog_cancelled toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppScreens.settle();
        assertEquals(activity.getString(R.string.dialog_cancelled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigationErrorPaths() {
        activity = AppScreens.launch();
        EncryptionCheckActivity screen = (EncryptionCheckActivity) AppScreens.shown(activity);
        NavigationControllerImpl navigation = NavHostFragment.findNavController(screen).impl;
        // Points the current destination's action at the toolbar's view id, which names no
        // destination, so navigating throws with a message that names the id and the action.
        navigation.backQueue.last().destination.action = new NavigationAction(R.id.toolbar);
        IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class, () -> screen.binding.checkStatusButton.performClick());
        assertTrue(unknown.getMessage(), unknown.getMessage().contains("id/toolbar referenced from action"));

        // An action with id 0 and no options also throws.
        navigation.backQueue.last().destination.action = new NavigationAction(0);
        assertThrows(IllegalArgumentException.class, () -> screen.binding.checkStatusButton.performClick());
        // With options that pop up to the current node inclusively, the same id-0 action no longer
        // throws; it only pops, which empties the back queue.
        NavigationOptions popUpTo = new NavigationOptions();
        popUpTo.popUpToId = navigation.backQueue.last().destination.node.id;
        popUpTo.popUpToInclusive = true;
        navigation.backQueue.last().destination.action.navOptions = popUpTo;
        screen.binding.checkStatusButton.performClick();
        assertTrue(navigation.backQueue.isEmpty());
    }
}
