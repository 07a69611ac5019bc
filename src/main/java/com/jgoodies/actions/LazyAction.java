package com.jgoodies.actions;

import java.util.ResourceBundle;

import javax.swing.Action;

/**
 * A proxy for an action that will finish configuring the
 * proxied action later - when it's actually needed.
 * <p>
 * If an action has been registered but not used yet,
 * configuring it can be skipped to save some resources - most noticeably
 * file system I/O used to load icon images.
 *
 */
final class LazyAction {

    private final ResourceBundle bundle;
    private final String key;
    private final Action action;

    private boolean loaded = false;


    private LazyAction(ResourceBundle bundle, String key, Action action) {
        this.bundle = bundle;
        this.key    = key;
        this.action = action;
    }


    private void configure() {
        if (loaded) {
            return;
        }

        synchronized (this) {
            ActionResources.configureAction(action, bundle, key);
            loaded = true;
        }
    }


    private Action getAction() {
        configure();
        return action;
    }

    LazyAction(ResourceBundle bundle, String key, Action action, ConstructorTag tag) {
        this(bundle, key, action);
    }
    
    /** Delegates to the private method. Makes that method inaccessible. */
    static Action getAction(LazyAction action) {
        return action.getAction();
    }

    /** Delegates to the private method. Makes that method inaccessible. */
    static void load(LazyAction action) {
        action.configure();
    }


}
