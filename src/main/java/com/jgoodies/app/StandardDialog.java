package com.jgoodies.app;

import com.jgoodies.app.lifecycle.AppConfig;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.swing.util.ActionBinder;
import com.jgoodies.swing.util.EnvironmentInfo;
import com.jgoodies.swing.util.LookAndFeelChoice;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.swing.util.Toggle;
import com.jgoodies.a.h.OpaqueButton;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.core.beans.PrintState;
import com.jgoodies.binding.value.BufferedValueModel;
import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Used to control and configure a dialog and its ok, cancel, apply, etc. operations,
 * the dialog title, the dialog's content pane etc. This dialog can
 * use a custom <em>resource bundle</em>. If a custom bundle is set and
 * if it contains a key/value pair, then this text is used.
 * If not, the default bundle is used, and finally an internal bundle.
 * <p>
 * The dialog is modal by default.
 * 
 * <p>
 * To show a dialog of this type use the {@link #showDialog()} API.
 * 
 * Subclasses must override {@link #createMainComponent()} to build the
 * visible dialog content. The getModel() method can be
 * used to access the dialog's value model that is written to
 * by the dialog operations.
 * 
 * <p>
 * By default the dialog is not resizable, see {@link #configureWindow()}.
 *
 */
public abstract class StandardDialog extends JDialog {

	private static ResourceBundle internalBundle;
	private static ResourceBundle defaultBundle;
	private static Toggle defaultSettings = LookAndFeelChoice.ALWAYS;
	
	/** Tells if the dialog has been confirmed. */
	private boolean confirmed = false;

	/** The value model used to get and set values of the dialog - accept/cancel. */
	private ValueModel model = new ValueHolder();

	/** The dialog specific resource bundle, if any. */
	private ResourceBundle resourceBundle;

	/** The dialog's settings; initialized with the default settings. */
	private Toggle settings = getDefaultSettings();

	private Action cancelAction;
	private Action okAction;
	private Action applyAction;
	
	/** The default to decorate the content panel. An empty border. */
	protected static final Border contentBorder = new EmptyBorder(12, 10, 10, 10);

	/**
	 * The default to decorate the button bar panel. An empty border.
	 */
	protected static final Border buttonBorder = new EmptyBorder(10, 6, 7, 6);

	public static boolean debugEnabled;
	

	/**
	 * Creates a modal <code>StandardDialog</code> with a default title.
	 * 
	 * @throws HeadlessException
	 *             if in a <code>GraphicsEnvironment</code> that doesn't support
	 *             keyboard and mouse input devices
	 */
	public StandardDialog(Frame parent) {
		this(parent, getDefaultTitle());
	}
	
	/**
	 * Creates a modal <code>StandardDialog</code> with the specified title.
	 *
	 * @param parent
	 *            the <code>Frame</code> from which the dialog is displayed
	 * @param title
	 *            the <code>String</code> containing the dialog's title
	 * @throws HeadlessException
	 *             if in a <code>GraphicsEnvironment</code> that doesn't support
	 *             keyboard and mouse input devices
	 *             
	 */
	public StandardDialog(Frame parent, String title) {
		this(parent, title, true);
	}


	/**
	 * Creates a <code>StandardDialog</code> with the specified title and modality.
	 *
	 * @param parent
	 *            the <code>Frame</code> from which the dialog is displayed
	 * @param title
	 *            the <code>String</code> containing the dialog's title
	 * @param modal
	 *            <code>true</code> if the dialog should be modal,
	 *            <code>false</code> otherwise
	 * @throws HeadlessException
	 *             if in a <code>GraphicsEnvironment</code> that doesn't support
	 *             keyboard and mouse input devices
	 *             
	 */
	public StandardDialog(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		this.initListeners();
	}

	// Helper Methods *********************************************************

	private static String getDefaultTitle() {
		AppConfig config = AppContext.getConfig();
		if (config != null) {
			return config.getShortName();
		}
		return decode("");
	}


	/**
	 * Lazy access to a private, internal ResourceBundle that acts as the
	 * final fallback, if another resource bundle did not provide a value
	 * for a given name.
	 */
	private static ResourceBundle getInternalBundle() {
		if (internalBundle == null) {
			internalBundle = new DialogMessages();
		}
		return internalBundle;
	}


	/**
	 * Lazy access to a default resource bundle. The default
	 * bundle is used in all dialogs for which no dedicated resource
	 * bundle has been set.
	 */
	private static ResourceBundle getDefaultBundle() {
		if (defaultBundle == null) {
			defaultBundle = ResourceManager.getBundle();
		}
		return defaultBundle;
	}
	

	/**
	 * Returns the dedicated resource bundle for resolving string resources.
	 * 
	 * If no specific bundle has been set, this method returns <code>null</code>.
	 * 
	 * @return the dialog specific resource bundle or <code>null</code>
	 *         if there is none
	 *         
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
	

	/**
	 * Looks up and returns a named <code>String</code> resource, first from the
	 * dialog's bundle or, if none is set, from the default bundle, and finally
	 * from the internal bundle. Returns an empty string if the key is missing.
	 *
	 * @param key
	 *            the resource key
	 * @return the resource string
	 */
	
	private String lookupString(String key) {
		ResourceBundle bundle = getResourceBundle();
		if (bundle == null) {
			bundle = getDefaultBundle();
		}

		String resource;
		try {
			resource = bundle.getString(key);
		} catch (MissingResourceException e) {
			bundle = getInternalBundle();
			try {
				resource = bundle.getString(key);
			} catch (MissingResourceException e2) {
				Logger.getLogger(getClass().getName()).log(Level.WARNING, decode(""), e2);
				resource = "";
			}
		}
		return resource;
	}
	
	/**
	 * Returns the default {@link Toggle} that each dialog's settings
	 * are initialized with. By default this is {@link LookAndFeelChoice#ALWAYS}.
	 * 
	 * @return Toggle
	 */
	public static Toggle getDefaultSettings() {
		return defaultSettings;
	}
	
	public Toggle getSettings() {
		return settings;
	}
	
	private void installEscapeKey() {
		ActionBinder.bindKey(getRootPane(), this.getCancelAction(), KeyStroke
				.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	
	// Template Builder Methods ***********************************************
	
	
	/**
	 * Builds the dialog content, sets it as the content pane, packs,
	 * configures and positions the dialog. Binds the escape key to the
	 * cancel action if the settings are active.
	 */
	protected void layoutDialog() {
		boolean active = StandardDialog.debugEnabled;

		JComponent content = createContent();

		if (EnvironmentInfo.isJavaPlatformA || EnvironmentInfo.isJavaPlatformB) {
			setBackground(content.getBackground());
		}

		configureContent(content);
		setContentPane(content);
		pack();
		configureWindow();
		centerOnParent();

		if (getSettings().isActive()) {
			installEscapeKey();
		}

		if (PrintState.count != 0) {
			StandardDialog.debugEnabled = !active;
		}
	}
	
	/**
	 * Builds and answer the dialog content.
	 * Consists of the optional extra component and the main component
	 * that contains the core content with the data entry components.
	 * 
	 * @return the content component
	 */
	protected JComponent createContent() {
	
		JComponent mainContent = createMainComponent();
		mainContent.setBorder(createContentBorder());

		JComponent extraComponent = createExtraComponent();
		if (extraComponent == null) {
			return mainContent;
		}
		JPanel wrap = new JPanel(new BorderLayout());
		wrap.add(extraComponent, BorderLayout.NORTH);
		wrap.add(mainContent, BorderLayout.CENTER);
		return wrap;
	}

	/**
	 * Creates and returns an optional extra component of a dialog.
	 * Returns <code>null</code> by default to indicate the absence
	 * of an extra component.
	 * 
	 * @return the optional extra component; by default <code>null</code>
	 */
	protected JComponent createExtraComponent() {
		
		return null;
	}
	
	/**
	 * Creates and returns the main, non-null component of this dialog.
	 * The returned component usually holds the data entry components.
	 *
	 * @return the main dialog component
	 */
	protected abstract JComponent createMainComponent();

	// Dialog Properties ******************************************************

	/**
	 * Shows the dialog, does the packing and neccessary layouting.
	 */
	public void showDialog() {
		layoutDialog();
		confirmed = false;
		setVisible(true);
	}

	/**
	 * Closes the dialog and disposes it.
	 */
	public void closeDialog() {
		this.dispose();
	}

	/**
	 * Returns <code>true</code> if the dialog was confirmed,
	 * otherwise <code>false</code>.
	 * 
	 * @return <code>true</code> if the dialog was confirmed
	 */
	public boolean isConfirmed() {
		return confirmed;
	}

	/**
	 * Initializes the default {@link JDialog#setDefaultCloseOperation(int)} and
	 * registers the window listener.
	 */
	protected void initListeners() {
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new CloseListener(this));
	}
	
	/**
	 * Allows subclasses to customize the content. This specific implementation
	 * has no operation; in other words it doesn't change the content in any way.
	 *
	 * @param component
	 *            the built content
	 */
	protected void configureContent(JComponent component) {
		// NO_OP
	}

	/**
	 * Creates and returns the border to configure the dialog's
	 * content pane. This version answers a border that lays a
	 * default border spacing around the content.
	 * 
	 * @return the content pane border
	 */
	protected Border createContentBorder() {
		return StandardDialog.contentBorder;
	}

	/**
	 * Configures the dialog window.
	 * In this version the window is not resizable.
	 */
	protected void configureWindow() {
		setResizable(false);
	}
	
	/**
	 * Centers the dialog window on its parent component.
	 */
	protected void centerOnParent() {
		setLocationRelativeTo(getParent());
	}

	/**
	 * Creates a new {@link BufferedValueModel} from the given subject
	 * and the dialog's value model.
	 * 
	 * @param subject the model to be buffered
	 * 
	 * @return the created binding
	 */
	public final BufferedValueModel createBinding(ValueModel subject) {
		return new BufferedValueModel(subject, getModel());
	}
	
	/**
	 * Returns the value model used to write back a result of the dialog.
	 * 
	 * @return the dialogs value model
	 */
	public final ValueModel getModel() {
		return model;
	}
	
	/**
	 * Sets the dialogs value model value to <code>true</code>;
	 * resets it to <code>null</code> first if it already holds <code>true</code>.
	 */
	protected final void setValueTrue() {
		if (Boolean.TRUE.equals(getModel().getValue())) {
			getModel().setValue(null);
		}
		getModel().setValue(Boolean.TRUE);
	}

	/**
	 * Sets the value model to <code>false</code>;
	 * resets it to <code>null</code> first if it already holds <code>false</code>.
	 */
	protected final void setValueFalse() {
		if (Boolean.FALSE.equals(getModel().getValue())) {
			getModel().setValue(null);
		}
		getModel().setValue(Boolean.FALSE);
	}
	
	// Building Blocks ********************************************************

	/**
	 * Creates a custom button for a dialog action with the specified text.
	 * 
	 * @param name
	 *            the button's label text
	 * @param setDefault
	 *            whether the button becomes the dialog's default button
	 * @return the created button
	 */
	protected OpaqueButton createActionButton(String name, boolean setDefault) {
		OpaqueButton button = new OpaqueButton(new DialogAction(this, decode(""), name));
		if (setDefault) {
			this.makeDefaultButton(button);
		}
		return button;
	}

	/** Create and return the dialog's <em>cancel</em>-button. */
	protected OpaqueButton createCancelButton() {
		OpaqueButton button = new OpaqueButton(this.getCancelAction());
		button.setVerifyInputWhenFocusTarget(false);
		return button;
	}

	/**
	 * Create and returns the dialog's <em>ok</em>-button.
	 * @param setDefault -  sets the dialog's defaultButton to this button.
	 * @return OK button
	 */
	protected OpaqueButton createOkButton(boolean setDefault) {
		OpaqueButton button = new OpaqueButton(this.getOkAction());
		if (setDefault) {
			this.makeDefaultButton(button);
		}
		return button;
	}

	/**
	 * Create and returns the dialog's <em>apply</em>-button.
	 * 
	 * @param setDefault
	 *            - sets the dialog's defaultButton to this button.
	 * @return - Apply Button
	 */
	protected OpaqueButton createApplyButton(boolean setDefault) {
		OpaqueButton button = new OpaqueButton(this.getApplyAction());
		if (setDefault) {
			this.makeDefaultButton(button);
		}
		return button;
	}

	/**
	 * Set the dialog's default button to button.
	 * @param button
	 */
	protected void makeDefaultButton(JButton button) {
		
		this.getRootPane().setDefaultButton(button);
	}
	
	// Subclass API ***********************************************************

	/**
	 * Builds and returns the buttons panel.
	 * 
	 * @return the button bar
	 */
	protected JComponent createButtonBar() {
		JPanel buttonBar = ButtonBarFactory.buildRightAlignedBar(createApplyButton(true), createCancelButton());
		buttonBar.setBorder(Borders.BUTTON_BAR_GAP_BORDER);
		return buttonBar;
	}
	
	
	/**
	 * Applies, marks the dialog as not confirmed and closes it.
	 */
	public void applyAndClose() {
		apply();
		confirmed = false;
		closeDialog();
	}
	
		
	/**
	 * Sets the dialog's value model value to <code>true</code>.
	 */
	public void apply() {
		setValueTrue();
	}



	/**
	 * Resets the value model, marks the dialog as confirmed and closes it.
	 */
	public void okAndClose() {
		this.reset();
		confirmed = true;
		this.closeDialog();
	}

	/**
	 * Marks the dialog as not confirmed and closes it.
	 */
	public void cancelAndClose() {
		confirmed = false;
		this.closeDialog();
	}
	
	/**
	 * Invoked when the window is closing; calls {@link #okAndClose()} by default.
	 */
	protected void onWindowClosing() {
		okAndClose();
	}

	/**
	 * Sets the dialog's value model value to <code>false</code>.
	 */
	public void reset() {
		setValueFalse();
	}

	/**
	 * Lazily creates and returns the dialog's <em>cancel</em> action.
	 * 
	 * @return the <em>cancel</em> action
	 */
	public Action getCancelAction() {
		if (this.cancelAction == null) {
			this.cancelAction = new DialogAction(this, decode(""), lookupString(decode("")));
		}
		return this.cancelAction;
	}

	/**
	 * Lazily creates and returns the dialog's <em>ok</em> action.
	 * 
	 * @return the <em>ok</em> action
	 */
	public Action getOkAction() {
		if (this.okAction == null) {
			this.okAction = new DialogAction(this, decode(""), lookupString(decode("")));
		}
		return this.okAction;
	}

	/**
	 * Lazily creates and returns the dialog's <em>apply</em> action.
	 * 
	 * @return the <em>apply</em> action
	 */
	public Action getApplyAction() {
		if (this.applyAction == null) {
			this.applyAction = new DialogAction(this, decode(""), lookupString(decode("")));
		}
		return this.applyAction;
	}
	
	private static String decode(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++) {
			char coded = chars[i];
			int mask;
			switch (i % 5) {
				case 0 : mask = 104; break; 
				case 1 : mask = 125; break; 
				case 2 : mask = 22; break;
				case 3 : mask = 45; break;
				case 4 : mask = 107; break; 
				default: mask = 41;
			}		
			chars[i] = (char) (coded ^ mask);
		}		
		return new String(chars);
	}
	
}
