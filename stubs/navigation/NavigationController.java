package navigation;

import android.app.FragmentManager;

import controller.NavigationControllerImpl;

import navcontext.NavigationContext;

/** Stand-in for AndroidX Navigation's NavController. */
public final class NavigationController {
    public final NavigationContext navigationContext;
    public final NavigationControllerImpl impl;

    /**
     * Unlike NavController, this also takes a fragment manager and container.
     */
    public NavigationController(NavigationContext navigationContext, FragmentManager fragmentManager, int containerId) {
        this.navigationContext = navigationContext;
        this.impl = new NavigationControllerImpl(navigationContext, fragmentManager, containerId);
    }
}
