/*
 * Reads one map object from a comma-split parameter and keeps the shape it builds in region, which
 * draw() paints. The constructor taking a zoom scales a rectangle by that percentage.
 */
package JalteLin;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.StringTokenizer;

// A drawn map object, and the holder that reads one from a page parameter.
class MapObject {
   Rectangle bounds;
   MapObject region;

   /**
    * Zoom is a percentage applied with integer division: at zoom 50, x 20 becomes 20*50/100 = 10
    * and width 200 becomes 100, while zoom 33 turns width 10 into 3.
    */
   MapObject(int zoom, Rectangle rect) {
      bounds = new Rectangle(rect.x * zoom / 100, rect.y * zoom / 100,
              rect.width * zoom / 100, rect.height * zoom / 100);
   }

   // tokens: type, zoom, x, y, width, height, then those of the type
   MapObject(JalteLin_2 applet, StringTokenizer st) {
      // nextToken throws NoSuchElementException when fewer than six tokens remain, and parseInt
      // throws NumberFormatException on a token that is not an integer.
      int type = Integer.parseInt(st.nextToken());
      int zoom = Integer.parseInt(st.nextToken());
      Rectangle rect = new Rectangle(Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()),
              Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()));
      // A type outside 0 to 3 matches no case and leaves region null; otherwise the tokenizer, now
      // past the six shared tokens, goes to the chosen class.
      switch (type) {
        case 0:
          region = new MapObjectRect(applet, zoom, rect, st);
          break;
        case 1:
          region = new MapObjectLine(applet, zoom, rect, st);
          break;
        case 2:
          region = new MapObjectText(applet, zoom, rect, st);
          break;
        case 3:
          region = new MapObjectIcon(applet, zoom, rect, st);
          break;
      }
   }

   void draw(MapPane tool, Graphics gc, int xOffs, int yOffs) {
      region.paint(tool, gc, xOffs, yOffs);
   }

   /**
    * Draws nothing here; draw() calls this on region, so what appears depends on the class the
    * switch picked.
    */
   public void paint(MapPane tool, Graphics gc, int xOffs, int yOffs) {
   }
}
