package JalteLin;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.StringTokenizer;

class MapObjectRect extends MapObject {
  int borderEnabled;
  int borderWidth;
  Color borderColor;
  int fillEnabled;
  Color fillColor;
  int raised3D;
  int sunken3D;
  int shadowEnabled;
  int rounded;

  public MapObjectRect(JalteLin_2 tool, int zoom, Rectangle rect, StringTokenizer st) {
    super(zoom, rect);
    borderEnabled = 1;
    borderWidth = 1;
    borderColor = Color.black;
    fillEnabled = 0;
    fillColor = Color.white;
    raised3D = sunken3D = shadowEnabled = rounded = 0;
    for (int i = 0; st.hasMoreTokens(); i++) {
      String tStr = st.nextToken();
      switch (i) {
        case 0: // '\0'
          borderEnabled = Integer.valueOf(tStr).intValue();
          break;

        case 1: // '\001'
          borderWidth = Integer.valueOf(tStr).intValue();
          break;

        case 2: // '\002'
          int c = Integer.valueOf(tStr).intValue();
          borderColor = new Color(c);
          break;

        case 3: // '\003'
          fillEnabled = Integer.valueOf(tStr).intValue();
          break;

        case 4: // '\004'
          int f = Integer.valueOf(tStr).intValue();
          fillColor = new Color(f);
          break;

        case 5: // '\005'
          raised3D = Integer.valueOf(tStr).intValue();
          break;

        case 6: // '\006'
          sunken3D = Integer.valueOf(tStr).intValue();
          break;

        case 7: // '\007'
          shadowEnabled = Integer.valueOf(tStr).intValue();
          break;

        case 8: // '\b'
          rounded = Integer.valueOf(tStr).intValue();
          break;
      }
      if (i == 8) {
        break;
      }
    }

  }


  public void paint(
          MapPane tool, Graphics gc,
          int xOffs, int yOffs) {
    Color oldColor = gc.getColor();

    if (shadowEnabled != 0) {
      Rectangle actualBounds;
      actualBounds = new Rectangle(bounds);
      actualBounds.translate(xOffs, yOffs);
      actualBounds.translate(4, 4);
      gc.setColor(Color.gray);
      if (rounded != 0) {
        gc.fillRoundRect(actualBounds.x, actualBounds.y,
                actualBounds.width, actualBounds.height, 16, 16);
      } else {
        gc.fillRect(actualBounds.x, actualBounds.y,
                actualBounds.width, actualBounds.height);
      }
    }
    if (fillEnabled != 0) {
      gc.setColor(fillColor);
      Rectangle actualBounds;
      actualBounds = new Rectangle(bounds);
      actualBounds.translate(xOffs, yOffs);
      actualBounds.grow(-1, -1);
      if (rounded != 0) {
        gc.fillRoundRect(actualBounds.x, actualBounds.y,
                actualBounds.width, actualBounds.height, 16, 16);
      } else {
        gc.fillRect(actualBounds.x, actualBounds.y,
                actualBounds.width, actualBounds.height);
      }
    }
    if (borderEnabled != 0) {
      gc.setColor(borderColor);
      Rectangle actualBounds;
      actualBounds = new Rectangle(bounds);
      actualBounds.translate(xOffs, yOffs);
      actualBounds.grow(borderWidth / 2, borderWidth / 2);
      for (int i = 0; i < borderWidth; i++) {
        actualBounds.grow(-1, -1);
        if (rounded != 0) {
          gc.drawRoundRect(actualBounds.x, actualBounds.y,
                  actualBounds.width, actualBounds.height, 16, 16);
        } else {
          gc.drawRect(actualBounds.x, actualBounds.y,
                  actualBounds.width, actualBounds.height);
        }
      }

    }
    if (rounded == 0) {
      gc.setColor(Color.lightGray);
      Rectangle actualBounds;
      actualBounds = new Rectangle(bounds);
      actualBounds.translate(xOffs, yOffs);
      actualBounds.grow(-borderWidth / 2, -borderWidth / 2);
      if (raised3D != 0) {
        gc.draw3DRect(actualBounds.x, actualBounds.y,
                actualBounds.width, actualBounds.height, true);
      }
      if (sunken3D != 0) {
        gc.draw3DRect(actualBounds.x, actualBounds.y,
                actualBounds.width, actualBounds.height, false);
      }
    }
    gc.setColor(oldColor);

  }
}
