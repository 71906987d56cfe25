package JalteLin;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.StringTokenizer;

class MapObjectLine extends MapObject {
  int lineWidth;
  int dashStyle;
  Color color;

  public MapObjectLine(JalteLin_2 tool, int zoom, Rectangle rect, StringTokenizer st) {
    super(zoom, rect);
    lineWidth = 1;
    dashStyle = 0;
    color = Color.black;
    String tStr;
    for (int i = 0; st.hasMoreTokens(); i++) {
      tStr = st.nextToken();
      switch (i) {
        case 0: // '\0'
          lineWidth = Integer.valueOf(tStr).intValue();
          break;

        case 1: // '\001'
          dashStyle = Integer.valueOf(tStr).intValue();
          break;

        case 2: // '\002'
          int c = Integer.valueOf(tStr).intValue();
          color = new Color(c);
          break;
      }
      if (i == 2) {
        break;
      }
    }
  }

  private void drawPatternLine(Graphics gc, int x0, int y0, int x1, int y1) {
    if (x1 != x0) {
      double lineLen = Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
      int x = x0;
      int y = y0;
      int dirX = x1 <= x0 ? -1 : 1;
      double patternStepXd = (4 * (x1 - x0)) / lineLen;
      double patternStepYd = (4 * (y1 - y0)) / lineLen;
      int i = 0;
      do {
        if ((x1 - ((double) x0 + patternStepXd * (double) i)) * (double) dirX <= 0D) {
          return;
        }
        gc.drawLine((int) ((double) x + patternStepXd * (double) i),
                (int) ((double) y + patternStepYd * (double) i),
                (int) (x1 > x0 ? Math.min(x1, (double) x + patternStepXd * (double) i + patternStepXd) : Math.max(x1, (double) x + patternStepXd * (double) i + patternStepXd)),
                (int) (y1 > y0 ? Math.min(y1, (double) y + patternStepYd * (double) i + patternStepYd) : Math.max(y1, (double) y + patternStepYd * (double) i + patternStepYd)));
        i += 2;
      } while (true);
    }
    int y = y0;
    int dirY = y1 <= y0 ? -1 : 1;
    int i = 0;
    do {
      if ((y1 - (y0 + 4 * i)) * dirY <= 0) {
        return;
      }
      gc.drawLine(x0, y + 4 * i, x0, y + 4 * (i + 1));
      i += 3;
    } while (true);
  }

  public void paint(
          MapPane tool, Graphics gc,
          int xOffs, int yOffs) {

    if ((bounds.height == 0) && (bounds.width == 0)) {
      return;
    }
    Color oldColor = gc.getColor();
    gc.setColor(color);
    Rectangle actualBounds = new Rectangle(bounds);
    actualBounds.translate(xOffs, yOffs);
    if (actualBounds.width == 0) {
      for (int i = 0; i < lineWidth; i++) {
        gc.drawLine(actualBounds.x + i, actualBounds.y,
                actualBounds.x + i, actualBounds.y + actualBounds.height);
      }

    } else if (actualBounds.height == 0) {
      for (int i = 0; i < lineWidth; i++) {
        gc.drawLine(actualBounds.x, actualBounds.y + i,
                actualBounds.x + actualBounds.width, actualBounds.y + i);
      }

    } else if (lineWidth > 1) {
      int xs[] = new int[4];
      int ys[] = new int[4];
      double lineLen = Math.sqrt(
              actualBounds.height *
                      actualBounds.height +
                      actualBounds.width *
                              actualBounds.width);
      xs[0] = actualBounds.x;
      double offset = lineWidth * actualBounds.height / lineLen;
      xs[1] = actualBounds.x - (int) offset;
      xs[2] = (actualBounds.x + actualBounds.width) - (int) offset;
      xs[3] = actualBounds.x + actualBounds.width;
      ys[0] = actualBounds.y;
      offset = lineWidth * actualBounds.width / lineLen;
      ys[1] = actualBounds.y + (int) offset;
      ys[2] = actualBounds.y + actualBounds.height + (int) offset;
      ys[3] = actualBounds.y + actualBounds.height;
      gc.fillPolygon(new Polygon(xs, ys, 4));

    } else if (dashStyle == 0) {
      gc.drawLine(actualBounds.x, actualBounds.y,
              actualBounds.x + actualBounds.width,
              actualBounds.y + actualBounds.height);
    } else {
      drawPatternLine(gc,
              actualBounds.x, actualBounds.y,
              actualBounds.x + actualBounds.width,
              actualBounds.y + actualBounds.height);
    }
    gc.setColor(oldColor);

  }
}
