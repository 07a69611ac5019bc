/*
 * Application startup built on StartupBase. It creates a PathViewer frame that carries a
 * PathReportController and restyles the splash window. It puts a UIManager default before the base
 * onStarted step and sets a Mac property after it. It gives LaunchTracker an animated ContentPanel
 * and installs actions from the frame's controller. main starts everything with an AppConfig and
 * an AppEnvironment whose string arguments all pass through decodeString.
 */
package com.jgoodies.jpathreport;

import com.jgoodies.app.BaseFrame;
import com.jgoodies.app.lifecycle.AppConfig;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.app.lifecycle.AppEnvironment;
import com.jgoodies.macos.MacIntegration;
import com.jgoodies.a.g.SplashManager;
import com.jgoodies.a.g.SplashWindow;
import com.jgoodies.core.beans.PrintState;
import com.jgoodies.app.main.AppActions;
import com.jgoodies.app.main.StartupBase;
import com.jgoodies.demo.progress.ContentPanel;
import com.jgoodies.jpathreport.controller.PathReportController;
import com.jgoodies.jpathreport.sidebar.Animations;
import com.jgoodies.jpathreport.sidebar.PathViewer;
import com.jgoodies.help.dialogs.LaunchTracker;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.UIManager;
import javax.swing.plaf.DimensionUIResource;

/**
 * Starts the application: configures the splash window,
 * creates the main frame and initializes the modules.
 */
public final class JPathReport extends StartupBase {

    // Overriding Methods *****************************************************
    
    @Override
    protected BaseFrame createProgressWindow() {
        // initModules later casts AppContext.getFrame() to PathViewer and reads this controller,
        // so that cast holds only if the registered frame is a PathViewer.
        PathViewer frame = new PathViewer();
        frame.setController(new PathReportController());
        return frame;
    }
    
    @Override
    protected void createUi() {
        // The splash is restyled only after the base createUi has returned.
        super.createUi();
        // A splash of any type other than SplashWindow makes this cast throw ClassCastException.
        SplashWindow splash = (SplashWindow) SplashManager.getSplash();
        splash.layoutProgressBar(60);
        splash.setForeground(new Color(64, 64, 64));
        splash.setBackground(Color.WHITE);
    }

    @Override
    protected void onStarted() {
        int count = instanceCount;
        com.jgoodies.looks.q.a(new Dimension(18, 18));
        com.jgoodies.looks.q.a(true);

        // Placed before super.onStarted(), so the 6 by 18 dimension is already in UIManager when
        // the base step runs.
        UIManager.put(decodeString(""), new DimensionUIResource(6, 18));
        
        super.onStarted();
        
        MacIntegration.setProperty(decodeString(""));
        if (PrintState.count != 0) {
            count++;
            instanceCount = count;
        }
    }

    
    @Override
    protected void onStartup() {
        // The panel is created here, but ContentPanel starts its animation only once setComponent
        // is called on it.
        LaunchTracker.setPanel(new ContentPanel(Animations.createAltSequence()));
    }


    @Override
    protected void initModules() {
        // Actions are installed from the frame's controller before initDefaults runs.
        AppActions.installActions(((PathViewer) AppContext.getFrame()).getController());
        initDefaults();
    }
    
    
    // Main Entry Point *******************************************************


    public static void main(String[] args) {
        int count = instanceCount;
    	
        // All fourteen AppConfig arguments and five AppEnvironment arguments pass through
        // decodeString first.
        new JPathReport().start(new AppConfig(
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString("")),
                new AppEnvironment(
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""))
        );
        if (count != 0) {
            int stateCount = PrintState.count;
            stateCount++;
            PrintState.count = stateCount;
        }
    }


    
	/**
	 * XORs each char with a key picked by index modulo 5 from 108, 108, 13, 28, 52. For example,
	 * index 7 gives 7 % 5 = 2, so key 13. XOR is its own inverse, so the same routine both encodes
	 * and decodes. The result always has the input's length.
	 */
	private static String decodeString(String text) {
		char[] chars = text.toCharArray();
		for (int index = 0, length = chars.length; index < length; index++) {
			int key;
			switch (index % 5) {
			case 0:		key = 108;		break;
			case 1:		key = 108;		break;
			case 2:		key = 13;		break;
			case 3:		key = 28;		break;
			default:	key = 52;		break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}


	public static int instanceCount;
}
