/*
 * Shows the progress of a long-running operation driven by a Controller and lets the user cancel
 * it. The constructor registers the panel as the controller's model, and the controller then
 * reports through the ProgressSink methods: reset starts the clock, setProgress sets the bar
 * range, setCount moves the bar and may retitle the frame, setMessage shows a status and refreshes
 * the elapsed and remaining time, and flush ends the run. The widgets are created only in doWork,
 * and the sink methods dereference them. The Cancel button's action calls back into confirmCancel,
 * which pauses the controller while a dialog is open.
 */
package com.jgoodies.demo.progress;

import com.jgoodies.app.BaseFrame;
import com.jgoodies.a.h.OpaqueButton;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.app.main.throttle.ProgressSink;
import com.jgoodies.f.panels.GradientPanel;
import com.jgoodies.f.ui.Components;
import com.jgoodies.model.task.Controller;
import com.jgoodies.swing.util.LookAndFeelChoice;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.tasks.OnceOnlyPanel;
import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

/**
 * Displays the progress of the running operation; supports to set the 
 * message and to cancel the currently running operation.
 */
public final class ProgressPanel
        extends OnceOnlyPanel
        implements ProgressSink {

	private final Controller controller;
    
    private int count;
    /**
     * Last even percentage written to the frame title; reset sets it to 0, so the title is not
     * touched again until the bar reaches 2 percent.
     */
    private int lastPercent;
    /**
     * Wall-clock milliseconds at which the current run started; confirmCancel moves it forward by
     * the time spent paused, so the elapsed time leaves out pauses.
     */
    private long startTime;
    /**
     * Limits time-label updates to one every 500 ms; it starts at 0, so the first eligible update
     * always passes.
     */
    private long lastUpdateTime;
    /**
     * Set by reset and cleared by flush; the time label is only updated while this is true.
     */
    private boolean running;

    private JLabel nameLabel;
    private JLabel fileLabel;
    private JLabel countLabel;
    private JLabel sizeLabel;
    private JProgressBar progressBar;
    private JLabel messageLabel;
    private JLabel statusLabel;
    private JLabel timeLabel;
    
    
    public ProgressPanel(Controller controller) {
        super(new BorderLayout());
    	this.controller = controller;
        // Registers this panel as the controller's sink; the labels do not exist yet, so any
        // report arriving before doWork has run would hit null fields.
        controller.setModel(this);
    }
    
    
    // Building *****************************************************************
    
    private void createLabels() {
        nameLabel = createLabel(decode(""));
        fileLabel = createLabel(decode(""));
        countLabel = createLabel(decode(""));
        sizeLabel = createLabel(decode(""));
        progressBar = new JProgressBar();
        messageLabel = createLabel(decode(""));
        // The status and time labels start empty; setMessage and updateTimeText fill them during a
        // run.
        statusLabel = createLabel("");
        timeLabel = createLabel("");
    }


    protected void doWork() {
        // Labels must be created first, because createProgressPanel adds these existing fields to
        // its layout.
        createLabels();
        add(createInfoPanel(), BorderLayout.NORTH);
        add(createProgressPanel(), BorderLayout.CENTER);
    }
    

    private JComponent createInfoPanel() {
		String message = MessageFormat.format(
			ResourceManager.getString(decode("")),
			AppContext.getConfig().getShortName());
		return new SeparatorEntry(
			decode(""),
			message,
			ResourceManager.getIcon(decode("")),
			null);
    }

    
    private JComponent createProgressPanel() {
    	// The layout's column and row specifications
    	String columnSpecs = decode("");
    	String rowSpecs    = decode("");
    	FormLayout layout = new FormLayout(
			columnSpecs, rowSpecs);
    	// Rows 1, 3, 5 and 7 hold the label pairs and the progress bar and are grouped so they all
    	// get the same height; column 1 holds the left labels and column 3 the right ones.
    	layout.setRowGroups(new int[][]{{1, 3, 5, 7}});
    	PanelBuilder builder = new PanelBuilder(
    		layout, new GradientPanel(false));
    	builder.setDefaultDialogBorder();
    	CellConstraints cc = new CellConstraints();
    	builder.add(nameLabel, cc.xy(1, 1));
    	builder.add(messageLabel, cc.xy(3, 1));
    	builder.add(fileLabel, cc.xy(1, 3));
    	builder.add(statusLabel, cc.xy(3, 3));
    	builder.add(countLabel, cc.xy(1, 5));
    	builder.add(timeLabel, cc.xy(3, 5));
    	builder.add(sizeLabel, cc.xy(1, 7));
    	// CellConstraints is reused and its insets stay in effect for later add calls, so the
    	// 2-pixel top inset is given to the progress bar alone and reset before the button bar is
    	// added.
    	cc.insets = new Insets(2, 0, 0, 0);
    	builder.add(progressBar, cc.xy(3, 7));
        // Reset cell insets
        cc.insets = new Insets(0, 0, 0, 0);
    	// The button bar sits in row 9 and spans three columns, covering both label columns and
    	// the gap between them.
    	builder.add(createButtonPanel(), cc.xyw(1, 9, 3, decode("")));
    	return builder.getPanel();
    }

    
    private JComponent createButtonPanel() {
    	ButtonBarBuilder builder = new ButtonBarBuilder();
    	builder.addGridded(createCancelButton());
    	return builder.getPanel();
    }
    
    
    /**
     * Creates a Cancel button and sets its style.
     * 
     * @return a Cancel button
     */
    private JButton createCancelButton() {
    	OpaqueButton cancelButton = new OpaqueButton(
			new CancelAction(this, null));
    	cancelButton.setStyle(LookAndFeelChoice.NOT_WINDOWS_LOOK);
        return cancelButton;
    }
        

	/**
     * Pauses the controller and asks whether to finish the operation;
     * the paused time is added to the start time.
     */
    void confirmCancel() {
        // The pause is timed from before the controller is paused until after the dialog closes.
        // For example, paused at 10000 ms and answered at 13000 ms, startTime moves forward by
        // 3000, so the elapsed time shown afterwards leaves out the 3 seconds the dialog was open.
        long pauseTime = System.currentTimeMillis();
        controller.pause();
        int option = JOptionPane.showConfirmDialog(
            this,
            decode(""),
            AppContext.getConfig().getShortName(),
            JOptionPane.YES_NO_OPTION);
        if (option == JOptionPane.YES_OPTION) {
            controller.finish();
            if (ShellPanel.instanceCount != 0)
                controller.resume();
        } else {
        	controller.resume();
        }
        long resumeTime = System.currentTimeMillis();
        startTime += (resumeTime - pauseTime);
    }


    // Implementing the ProgressSink Interface ********************************************

    public void reset() {
        // Starts a run: the clock restarts, the text labels are cleared and lastPercent drops to
        // 0; lastUpdateTime is kept, which is harmless because the first second of a run is
        // skipped anyway.
        startTime = System.currentTimeMillis();
        messageLabel.setText("");
        statusLabel.setText("");
        timeLabel.setText("");
        running = true;
        lastPercent = 0;
    }


    public void flush() {
        // Ends a run: the bar goes back to 0 and running turns false, so later setMessage calls no
        // longer change the time label; the status and time labels keep their last text.
        progressBar.setValue(0);
        messageLabel.setText("");
        running = false;
    }


    public void addMessage(String text) {
        // addMessage writes to messageLabel, while setMessage writes to statusLabel; setMessage is
        // also the only caller of updateTimeText.
        messageLabel.setText(text);
    }


    public void setMessage(String text) {
        statusLabel.setText(text);
        updateTimeText();
    }


    public void setCount(int count) {
        this.count = count;
        // The bar's value is read against the range last given to setProgress, so setProgress
        // should come first in a run for the title percentage to be right.
        progressBar.setValue(count);
        updateProgressText();
    }


    public void setProgress(int min, int max) {
        progressBar.setMinimum(min);
        progressBar.setMaximum(max);
    }


    // Updating the Frame's Text *************************************************

    /**
     * Updates the frame's title text with the progress, if required.
     */
    private void updateProgressText() {
        // The application frame is cast to BaseFrame, so this fails with a ClassCastException if
        // the frame is of another type.
        BaseFrame frame = (BaseFrame) AppContext.getFrame();
        boolean iconified = frame.getState() == BaseFrame.ICONIFIED;
        int wholePercent = (int) (progressBar.getPercentComplete() * 100d);
        // Rounds down to an even percentage so the title changes at most every 2 points: 0.537
        // complete gives 53, then 52; 0.539 also gives 52, so nothing happens; 0.54 gives 54 and a
        // new title. While the frame is not iconified, the title text is set to an empty string
        // instead.
        int evenPercent = 2 * (wholePercent / 2);
        if (evenPercent != lastPercent) {
            String title = iconified
                    ? String.valueOf(evenPercent) + decode("")
                    : "";
            frame.setTitleText(title);
            lastPercent = evenPercent;
        }
    }


    /**
     * Updates the time info text, if required.
     */
    private void updateTimeText() {
        // Skips updates when no run is active, during the first second of a run, and within 500 ms
        // of the previous update.
        if (!running) return;
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - startTime;
        if (elapsedTime < 1000L) return;
        long timeSinceLastUpdate = currentTime - lastUpdateTime;
        if (timeSinceLastUpdate < 500L) return;
        String text = decode("") + formatDuration(elapsedTime);
        double progress = progressBar.getPercentComplete();
        if (progress > 0.2D && elapsedTime > 20000L) {
            // The formula yields the remaining time, not the total: with 30000 ms elapsed at 0.25
            // complete it gives 30000 * 0.75 / 0.25 = 90000 ms. It is only used past 20 percent
            // and 20 seconds, when the estimate has settled.
            long expectedTotal = Math.round(elapsedTime * (1.0D - progress) / progress);
            text += decode("") + formatDuration(expectedTotal);
        }
        timeLabel.setText(text);
        lastUpdateTime = currentTime;
    }


    /**
     * Splits milliseconds into whole hours, minutes and seconds and drops leading zero units. For
     * example, 3723000 ms is 3723 s, 62 min and 1 h, so hours is 1, minutes 62 % 60 = 2 and
     * seconds 3723 % 60 = 3, giving 1, a colon and pad(2), then the suffix. Without hours the form
     * is minutes:seconds, and under a minute it is seconds alone.
     */
    private String formatDuration(long duration) {
        long floorSeconds = duration / 1000L;
        long floorMinutes = floorSeconds / 60L;
        long floorHours = floorMinutes / 60L;
        int seconds = (int) (floorSeconds % 60L);
        int minutes = (int) (floorMinutes % 60L);
        int hours = (int) floorHours;
        if (hours > 0)
            return String.valueOf(hours) + ':' + pad(minutes) + decode("");
        if (minutes > 0)
            return String.valueOf(minutes) + ':' + pad(seconds) + decode("");
        return String.valueOf(seconds) + decode("");
    }


    private String pad(int number) {
        return (number < 10 ? "" : "") + String.valueOf(number);
    }


    // Creating UI Components *****************************************************


    private JLabel createLabel(String text) {
        // All labels on this panel use a black foreground, whatever the look and feel's default.
        return Components.createLabel(text, Color.BLACK);
    }

    /**
     * Decodes an encoded string.
     */
    private static String decode(String aString) {
        // XORs each character with one of five keys chosen by its index modulo 5, so running the
        // routine twice on a string gives back the input.
        char[] chars = aString.toCharArray();
        for (int i = 0, length = chars.length; i < length; i++) {
            switch (i % 5) {
                case 0:  chars[i] ^= 37; break;
                case 1:  chars[i] ^= 123; break;
                case 2:  chars[i] ^= 16; break;
                case 3:  chars[i] ^= 57; break;
                default: chars[i] ^= 47; break;
            }
        }
        return new String(chars);
    }
}
