/*
 * Mouse adapter for the chooser tree. A double press applies the selection and closes the dialog,
 * but only while the dialog's Apply action is enabled, so a double press on a node that cannot be
 * chosen does nothing.
 */
package com.jgoodies.filechooser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ChooserMouseListener extends MouseAdapter {
    private final FileChooserDialog chooser;

    ChooserMouseListener(FileChooserDialog chooser) {
        super();
        this.chooser = chooser;
      }


      public void mousePressed(MouseEvent e) {
          if ( e.getClickCount() == 2 ) {
              if ( chooser.getApplyAction().isEnabled()) {
                  chooser.applyAndClose();
              }
          }
        }

}
