package com.jgoodies.app;

import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.swing.util.EnvironmentInfo;
import com.jgoodies.swing.util.FrameStateStore;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.swing.util.ScaleFactor;
import com.jgoodies.swing.util.ScreenUtils;
import com.jgoodies.swing.util.WindowBoundsTracker;
import com.jgoodies.core.beans.PrintState;

import java.awt.Dimension;
import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Base class for a main frame. Subclasses build the content and configure
 * the actions; this class installs the content, centers the frame, loads
 * the frame icons, restores the bounds from the user preferences and
 * registers listeners.
 * 
 */
public abstract class BaseFrame extends JFrame {
	
	private String subtitle;
	
	
	/**
	 * Creates and answer a {@code BaseFrame} with the specified title.
	 * 
	 * @param title - the {@code String} containing the frame's title,
	 *            also used as subtitle.
	 * @throws HeadlessException
	 *             if in a <code>GraphicsEnvironment</code> that doesn't support
	 *             keyboard and mouse input devices
	 */
	protected BaseFrame(String title) {
		super(title);
		this.setSubtitle(title);
	}
	
	public void buildFrame() {
		
		boolean active = StandardDialog.debugEnabled;
		JComponent content = createContent();
		if (EnvironmentInfo.isJavaPlatformA || EnvironmentInfo.isJavaPlatformB) {
			 setBackground(content.getBackground());
		}
		
		this.installContent(content);
		setContentPane(content);
		pack();
		installFrameDecorations();
		loadIcons();
		restorePreferences();
		registerListeners();
		this.configureActions();
			
		if (active) {
			PrintState.count++;
		}
	}
	
	
	
	// Frame Template Builder Methods *****************************************
	
	/**
	 * Builds the content for this <em>Frame</em>.
	 */
	protected abstract JComponent createContent();

	/**
	 * Configures the frame's actions. To be overridden.
	 */
	protected abstract void configureActions();
	
	

	
	
/** Frame Properties ******************************************************/
	
	/**
	 * Returns the title text of this frame.
	 */
	
	public abstract String getTitleText();
	
	/**
	 * Returns a default size for the frame; this version returns {@code null}.
	 * 
	 * @return {@code Dimension}
	 */
	public Dimension getDefaultSize() {
		return null;
	}
	
	/**
	 * Sets the frame title to the given text, shortened if longer
	 * than 40 characters, followed by the subtitle.
	 */
	public void setTitleText(String title) {
		String shortName = title.trim();
		if (shortName.length() > 40) {
			shortName = shortName.substring(0, 37) + decode("");
		}
		String delimiter = shortName.length() == 0 ? "" : decode("");
		String longName = shortName + delimiter + subtitle;
		setTitle(longName);
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	// Building Blocks **************************************************
	
    /**
	 * Shows this frame as a window.
	 */
	public void showWindow() {
		setVisible(true);
	}
	
	
	/**
	 * Allows subclasses to customize the content. This implementation
	 * scales the component's preferred size with the default scale factor.
	 * 
	 * @param component {@code the built content}
	 */
	protected void installContent(JComponent component) {
		ScaleFactor.DEFAULT.scalePreferredSize(component);
	}
	
	/**
	 * Centers the frame on the screen.
	 */
	protected void installFrameDecorations() {
		ScreenUtils.centerOnScreen(this);
	}
	
	
	
		 /**
	     * Registers a {@link WindowBoundsTracker} as component listener
	     * and a {@link FrameHandler} at the {@code AppContext}.
	     */
	protected void registerListeners() {
		
			this.addComponentListener(new WindowBoundsTracker(this));
			AppContext.addListener(new FrameHandler(this));
			
			
	}

		

		/**
		 * Loads the frame icons from the configured resources and applies them
		 * to this frame. Falls back to a third resource if the second icon is missing.
		 */
		
	protected void loadIcons() {
		Image bigIcon = loadImage(decode(""));
		Image smallIcon = loadImage(decode(""));
		if (smallIcon == null) {
			smallIcon = loadImage(decode(""));
		}
		FrameStateStore.applyIcons(this, bigIcon, smallIcon);	
	}
		
		    // Reads the image whose path is stored under the given resource key; null on any failure.
		    private Image loadImage(String key) {
		    	
		        String path = ResourceManager.getStringOrDefault(key, null);
		        if (path == null)
		            return null;
		        
		        URL resource = ResourceManager.getClassLoader2().getResource(path);
		        if (resource == null)
		            return null;
		        try {
		            return ImageIO.read(resource);
		            
		        } catch (IOException exception) {
		            return null;
		        }
		    }

	/**
	 * A callback method invoked by the {@link FrameHandler}. Does nothing
	 * by default and can be overridden in a subclass.
	 */
	
	protected void afterInit() {
		
		
	}


	/**
	 * Restores the bounds and the extended frame state from the user prefs.
	 */
	
	protected void restorePreferences() {
		Preferences prefs = AppContext.getUserPreferences();
		FrameStateStore.restoreBounds(this, prefs);
		FrameStateStore.restoreExtendedState(this, prefs , false);
	}

	private static String decode(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++) {
			char coded = chars[i];
			int mask;
			switch (i % 5) {
				case 0 : mask = 60; break; 
				case 1 : mask = 75; break; 
				case 2 : mask = 115; break;
				case 3 : mask = 89; break;
				case 4 : mask = 25; break; 
				default: mask = 104;
			}		
			chars[i] = (char) (coded ^ mask);
		}		
		return new String(chars);
	}
		
}
