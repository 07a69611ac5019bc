package com.jgoodies.help;

import java.net.URL;
import java.util.logging.Logger;

import com.jgoodies.tasks.Task;

/**
 * Manages the help navigator.
 * Supports creation of a help navigator via <em>pending name</em>,
 * shows the navigator as a frame
 * (instantiated via HelpSet and hosted by this HelpManager)
 * and offers access to the current navigator's URL.
 *
 * To create a HelpManager you can either call
 * setPendingName(name) with the HelpSet's name,
 * then an HelpManager will be lazyly created; e.g.
 * <pre><code>
 * HelpManager.setPendingName("helpset.hs");
 * ...
 * HelpManager.showUrl(url);</code></pre>
 *
 * or directly call getInstance().
 * This call either returns an existing HelpManager or creates
 * a new one using the pending name to find the specified HelpSet.
 */
public final class HelpManager implements Task {

    // Constants **************************************************************

    private final static Logger log = Logger.getLogger(revealText(""));

    // Instance Fields ********************************************************

    private static String          pendingName;
    private static HelpManager     instance;
    private final HelpNavigator    navigator;
    private final HelpFrame        viewer;
    public static int              abortFlag;

    static Class managerClass;

    // Instance Creation ******************************************************

    /**
     * Creates a new HelpManager for the given help set.
     *
     * @param helpSet    contains the navigator's data
     */
    HelpManager(HelpSet helpSet) {
        navigator = new HelpNavigator(helpSet);
        viewer = new HelpFrame(navigator);
        viewer.buildFrame();
    }

    // Class Methods **********************************************************

    /**
     * Remembers the name of the HelpSet that shall be instantiated when
     * the help frame is first opened.
     *
     * @param name       the name of the HelpSet to be instantiated
     */
    public static void setPendingName(String name) {
        pendingName = name;
    }


    /**
     * Sets the help frame's content to the page
     * named by the given URL.
     *
     * @param url       the URL of the page to show
     */
    public static void showUrl(URL url) {
        getView().showPage(url);
    }


    /**
     * Makes the current HelpManager's frame visible.
     */
    public static void showNavigator() {
        getView().setHelpShown(true);
    }


    /**
     * Returns whether a HelpManager is installed or not.
     *
     * @return <code>true</code> if an HelpManager is installed;
     * 	       <code>false</code> otherwise
     */
    public static boolean isInstalled() {
        return instance != null;
    }


    /**
     * Gives access to the current help navigator's URL.
     *
     * @return the URL contained in the help navigator
     */
    static URL getCurrentUrl() {
        return getNavigator().getUrl();
    }


    /**
     * Makes the current HelpManager's navigator frame invisible.
     */
    static void hideNavigator() {
        getView().setVisible(false);
    }


    /**
     * Returns the current instance of this class.
     * If no instance has yet been created, loads the HelpSet named
     * by <code>pendingName</code> via the class loader of a class
     * that is loaded by name.
     *
     * @return the current HelpManager
     */
    public static HelpManager getInstance() {
        if (!isInstalled())
            instance = loadNavigator(pendingName);

        return instance;
    }


    private static HelpManager loadNavigator(String name) {
        if (managerClass == null)
            managerClass = HelpManager.class;

        Class      myClass = managerClass;
        ClassLoader cl      = myClass.getClassLoader();

        URL         url     = HelpSet.findResource(cl, name);

        if (null == url) {
            log.warning(revealText(""));
        }

        HelpSet     helpSet = new HelpSet(cl, url);
        HelpManager manager = helpSet.createViewer();

        if (null == manager)
            log.warning(revealText(""));

        return manager;
    }


    /**
     * Returns the HelpFrame for the current HelpManager instance.
     *
     * @return the HelpFrame
     */
    private static HelpFrame getView() {
        return getInstance().viewer;
    }


    /**
     * Returns the HelpNavigator for the current HelpManager instance.
     *
     * @return the HelpNavigator
     */
    private static HelpNavigator getNavigator() {
        return getInstance().navigator;
    }

    // Task Implementation ****************************************************

    /**
     * Logs and ensures that the help manager and its viewer
     * have been created.
     */
    public void execute() {
        log.info(revealText(""));
        getView();
    }

    // Compatibility **********************************************************

    /**
     * Wraps as unchecked any exceptions that occur during the
     * class loading and initialization mechanism.
     */
    static Class loadClass(String name) {
        try {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                NoClassDefFoundError error = new NoClassDefFoundError();
                error.initCause(e);
                throw error;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static String revealText(String text) {
        char[] chars = text.toCharArray();

        for (int i = 0, length = chars.length; i < length; i++) {
            switch (i % 5) {
            case 0:
                chars[i] ^= 'e';
                break;

            case 1:
                chars[i] ^= 'c';
                break;

            case 2:
                chars[i] ^= '\003';
                break;

            case 3:
                chars[i] ^= '&';
                break;

            default:
                chars[i] ^= 'M';
                break;
            }
        }

        return new String(chars);
    }


    @SuppressWarnings({ "unchecked" })
    private static <T extends Throwable> RuntimeException sneakyThrow(
        Throwable t)
                                              throws T {
        throw (T) t;
    }

}
