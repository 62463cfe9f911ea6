/*
 * Hosts the app's navigation under a toolbar-backed action bar, after applying a saved or system
 * language to the base context. attachBaseContext runs before onCreate and sets the default
 * locale, the configuration locale and the layout direction. onCreate then installs a setup task,
 * inflates the layout, makes the toolbar the action bar, and ties navigation to the app bar
 * through a DestinationListener. The constructor registers state saving and a context-ready
 * listener before any of this runs.
 */
package com.renbeza.device.encryption.checker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import base.ActionBar;
import base.ActivityDelegate;
import base.BaseActivity;
import base.ContextReadyListener;
import base.DecorBar;
import base.StateSaver;
import base.ToolbarSupport;

import controller.NavigationControllerImpl;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import databinding.MainActivityBinding;

import graph.DestinationGraph;

import hosting.AppBarConfiguration;
import hosting.DestinationListener;

import java.util.HashSet;
import java.util.Locale;

import kotlin.collections.ArrayDeque;

import locales.ConfigurationLocales;
import locales.LocaleListHolder;
import locales.PlatformLocaleList;

import navigation.BackStackEntry;

import setup.SetupTask;

import splash.PlatformSetupTask;

public class MainActivity extends BaseActivity {
    public AppBarConfiguration appBarConfiguration;

    public MainActivityBinding binding;
    public String language;

    public MainActivity() {
        // Registration happens at construction, before any context is attached or onCreate runs.
        stateController.registry.register("androidx:appcompat", new StateSaver(this));
        addContextListener(new ContextReadyListener(this));
    }

    @Override
    public final void attachBaseContext(Context ctx) {
        // A non-empty "language" value in "sharedPrefs" is used as is; otherwise the system locale
        // tags apply.
        SharedPreferences persistPreferences = ctx.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        Configuration systemConfig = Resources.getSystem().getConfiguration();
        LocaleList localeListCompat = ConfigurationLocales.getLocales(systemConfig);
        LocaleListHolder initialList = new LocaleListHolder(new PlatformLocaleList(localeListCompat));
        String initLanguage = initialList.toLanguageTags();
        language = persistPreferences.getString("language", "");

        if (language.isEmpty())
            language = initLanguage;
        String languageToLoad = language;
        SharedPreferences.Editor editor = ctx.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit();
        // Records the tag that is actually applied, which is the system tags when nothing was
        // saved.
        editor.putString("Locale.Helper.Selected.Language", languageToLoad);
        editor.apply();
        // Keeps only the language part of the tag, so "pt-BR" becomes Locale "pt" and the region
        // is dropped.
        Locale locale = new Locale(Locale.forLanguageTag(languageToLoad).getLanguage());
        // Changing the default also changes what Locale.getDefault returns elsewhere, such as the
        // language checks in EncryptionCheckActivity.
        Locale.setDefault(locale);
        Configuration config = ctx.getResources().getConfiguration();
        config.setLocale(locale);
        // The layout direction follows the locale, so a right-to-left language mirrors the layout.
        config.setLayoutDirection(locale);
        ctx = ctx.createConfigurationContext(config);
        // super receives the wrapped context, so the activity's resources resolve in the chosen
        // language.
        super.attachBaseContext(ctx);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Platform handler on API 31 and newer, fallback handler below
        SetupTask setupTask;
        if (Build.VERSION.SDK_INT >= 31) {
            setupTask = new PlatformSetupTask(this);
        } else {
            setupTask = new SetupTask(4, this);
        }
        setupTask.install();

        // Inflated with no parent; the app bar and toolbar must both exist, or testId names the
        // missing one in the thrown exception.
        View view = getLayoutInflater().inflate(2131492892, null, false);

        int testId = 2131296341;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, 2131296341);
        if (appBarLayout != null) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            testId = 2131296779;
            MaterialToolbar primaryToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131296779);
            if (primaryToolbar != null) {
                binding = new MainActivityBinding(coordinatorLayout, primaryToolbar);
                setContentView(coordinatorLayout);
                Toolbar toolbar = binding.toolbar;

                // Installs the toolbar as this activity's action bar
                ActivityDelegate delegate = activityDelegate();
                // Skipped when the delegate's host is not an Activity, which leaves the action bar
                // unchanged.
                if (delegate.host instanceof Activity) {
                    delegate.prepareDecor();
                    ActionBar currentBar = delegate.actionBar;
                    // A bar supplied by the window decor cannot be swapped for a toolbar, so this
                    // throws instead of replacing it.
                    if (currentBar instanceof DecorBar) {
                        throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                    }
                    delegate.cachedInflater = null;
                    // Destroys any previous bar before the toolbar-backed one takes its place.
                    if (currentBar != null) {
                        currentBar.onDestroy();
                    }
                    delegate.actionBar = null;
                    Object obj = delegate.host;
                    // The title comes from the Activity when the host is one and otherwise from
                    // the delegate's stored title; the shared window callback then receives the
                    // toolbar's menu callback.
                    ToolbarSupport toolbarSupport = new ToolbarSupport(toolbar, obj instanceof Activity ? ((Activity) obj).getTitle() : delegate.title, delegate.windowCallback);
                    delegate.actionBar = toolbarSupport;
                    delegate.windowCallback.barCallback = toolbarSupport.menuCallback;
                    toolbar.setBackInvokedCallbackEnabled(true);
                    delegate.refresh();
                }
                NavigationControllerImpl navState = NavHostFragment.findNavController(this).impl;
                DestinationGraph navGraph = navState.graph();
                // Only the graph's start destination counts as top-level, so every other
                // destination is treated as nested.
                HashSet destinationIds = new HashSet();
                destinationIds.add(DestinationGraph.findStartDestination(navGraph).node.id);
                appBarConfiguration = new AppBarConfiguration(destinationIds);

                DestinationListener listener = new DestinationListener(this, appBarConfiguration);
                navState.listeners.add(listener);
                ArrayDeque<BackStackEntry> backStack = navState.backQueue;
                // The listener is called here with the newest back-stack entry, so the bar matches
                // the current destination; an empty stack skips this call.
                if(!backStack.isEmpty()){
                    BackStackEntry firstEntry = backStack.last();
                    listener.onChanged(navState.context, firstEntry.destination, firstEntry.argumentState.snapshot());
                }

                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(testId)));
    }
}
