/*
 * Lets Escape close a focused dialog as its close box does: a key dispatcher, added to the global
 * keyboard focus manager by the constructor and removed again in dispose(), turns an Escape press
 * into a WINDOW_CLOSING event on this dialog.
 */
package JalteLin;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

// A dialog that the Escape key closes as its close box does.
public class EscapeDialog extends Dialog {
   private KeyEventDispatcher escapeKey = new KeyEventDispatcher() {
      public boolean dispatchKeyEvent(KeyEvent e) {
         // Returning false passes releases, other keys and Escape pressed in other windows on to
         // normal dispatch.
         if (e.getID() != KeyEvent.KEY_PRESSED || e.getKeyCode() != KeyEvent.VK_ESCAPE || !isFocused()) {
            return false;
         }
         dispatchEvent(new WindowEvent(EscapeDialog.this, WindowEvent.WINDOW_CLOSING));
         return true;
      }
   };

   public EscapeDialog(Frame owner, String title, boolean modal) {
      super(owner, title, modal);
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(escapeKey);
   }

   public void dispose() {
      KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(escapeKey);
      super.dispose();
   }
}
