package com.jgoodies.prefs.settings;

import com.jgoodies.swing.util.EnvironmentInfo;
import com.jgoodies.filechooser.FileSystemFacade;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.Icon;

/**
 * Holds an external command that can be stored in and restored from Preferences.
 */
public final class ExternalCommand {
  // Constants **********************************************************************
  private static final Logger logger             =Logger.getLogger(decode(""));
  // Constructor **********************************************************
  public ExternalCommand(String label, String command, String parameterFormat) {
    this.label = label.trim();
    this.command = command.trim();
    this.parameterFormat = parameterFormat.trim();
  }

  // Factory Methods ****************************************************************
  /**
   * Returns the built external command or <code>null</code> if none.<p>
   *
   * @param prefs the Preferences holding the key/value-pairs for the command
   * @return the new built command or <code>null</code>
   */
  public static ExternalCommand createFrom(Preferences prefs) {
    try {
      String label = prefs.get(decode(""), null);
      String command = prefs.get(decode(""), null);
      String parameterFormat = prefs.get(decode(""), null);
      if (label == null || command == null || parameterFormat == null) {
        return null;
      } else {
        return new ExternalCommand(label, command, parameterFormat);
      }
    } catch (Exception ex) {
      return null;
    }
  }
  // Store and Restore ***********************************************************
  /**
   * Stores this external command in the given Preferences.
   *
   * @param prefs the Preferences to store the external command in
   */
  public void storeIn(Preferences prefs) {
    prefs.put(decode(""), getLabel());
    prefs.put(decode(""), getCommand());
    prefs.put(decode(""), getParameterFormat());
  }
  // External Commands **************************************************************
  /**
   * Builds and starts an external command and replaces parameter placeholders
   * with the given values.
   *
   * @param parameterValues the values that replace the placeholders
   */
  public void execute(Object[] parameterValues) {
    String params = MessageFormat.format(parameterFormat, parameterValues);
    String commandPlusArguments = new StringBuffer()
                                      .append(command)
                                      .append(' ')
                                      .append(params)
                                      .toString();
    try {
      Runtime.getRuntime().exec(commandPlusArguments);
    } catch (IOException ex) {
      logger.log(
          Level.WARNING,
          decode("") + commandPlusArguments,
          ex);
    }
  }

  /**
   * Checks and answers whether this external command is valid, ie.
   * has a label and command entry at least.
   *
   * @return <code>true</code> if this is valid, <code>false</code> if not
   */
  public boolean isValid() {
    return label.length() > 0 && command.length() > 0;
  }
  // Accessing ***********************************************************************
  /**
   * Returns the label used to name the command.
   *
   * @return the label
   */
  public String getLabel() {
    return label;
  }



  /**
   * Returns the command.
   *
   * @return the command
   */
  public String getCommand() {
    return command;
  }



  /**
   * Returns the format used to create the parameter part of a command.
   *
   * @return the parameter format
   */
  public String getParameterFormat() {
    return parameterFormat;
  }



  /**
   * Returns the icon of the command's file or <code>null</code> if the
   * platform check fails or the file does not exist.<p>
   *
   * @return the executable's icon or <code>null</code>
   */
  public Icon getIcon() {
    if (!EnvironmentInfo.isUnix) return null;
    File file = new File(getCommand());
    return file.exists() ? FileSystemFacade.getInstance().getFileIcon(file) : null;
  }
  // Property Fields ****************************************************************
  private final String label;
  private final String command;

  /** A string with placeholders to format the command's parameters. */
  private final String parameterFormat;



  /** Decodes an encoded string constant. */
  private static String decode(String str) {
    final char[] chars=new char[str.length()];
    int index;
    int temp;
    for (index=0; index<chars.length; index++) {
      temp=(index%5);
      switch (temp) {
        case (int)0: temp=123; break;
        case (int)1: temp=78; break;
        case (int)2: temp=32; break;
        case (int)3: temp=91; break;
        default: temp=49;
      }
      chars[index]=(char)(str.charAt(index)^temp);
    }
    return new String(chars);
  }



}
