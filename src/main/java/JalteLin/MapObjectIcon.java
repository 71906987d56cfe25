package JalteLin;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.StringTokenizer;

class MapObjectIcon extends MapObject {
  private final int iconWidth = 32;
  private final int iconHeight = 32;
  private final int labelHeight = 24;
  private final int iconMargin = 4;
  private final int sideInset = 8;
  private final int topInset = 4;
  private final int POS_TOP = 0;
  private final int POS_BOTTOM = 1;
  private final int POS_RIGHT = 2;
  private final int POS_LEFT = 3;
  String text = "";
  String imageName = decode("");
  int iconAlign;
  int position;
  int altImageThreshold;
  int overlayIndex;
  Color color;
  int reservedN;
  int reservedO;
  int borderWidth;
  int shadowOffset;
  Color textColor;
  Color backgroundColor;
  Image image;
  Image altImage;

  int centerVertically(FontMetrics fm, Rectangle rect) {
    int y = (rect.height - fm.getAscent() + fm.getLeading()) / 2 - fm.getLeading();
    if (y + fm.getHeight() > rect.height) {
      y = (rect.height - fm.getHeight() + fm.getLeading()) / 2 - fm.getLeading();
    }
    return y;
  }

  private Point iconLocation() {
    Point result = new Point(0, 0);
    switch (position) {
      case POS_TOP:
        result.x = bounds.x + (bounds.width - iconWidth) / 2;
        result.y = bounds.y + iconMargin;
        break;
      case POS_BOTTOM:
        result.x = bounds.x + (bounds.width - iconWidth) / 2;
        result.y = bounds.y + bounds.height - iconHeight - iconMargin;
        break;
      case POS_RIGHT:
        result.x = bounds.x + bounds.width - iconWidth;
        result.y = bounds.y + (bounds.height - iconHeight) / 2;
        break;
      case POS_LEFT:
        result.x = bounds.x;
        result.y = bounds.y + (bounds.height - iconHeight) / 2;
        break;
    }
    return result;
  }


  public MapObjectIcon(JalteLin_2 tool, int zoom, Rectangle rect, StringTokenizer st) {
    super(zoom, rect);
    text = "";
    imageName = decode("");
    iconAlign = 1;
    position = 3;
    altImageThreshold = -1;
    overlayIndex = -1;
    color = Color.black;
    reservedN = 0;
    reservedO = 1;
    borderWidth = 0;
    shadowOffset = 0;
    textColor = Color.black;
    backgroundColor = Color.white;
    image = null;
    altImage = null;
    for (int i = 0; st.hasMoreTokens(); i++) {
      String tStr = st.nextToken();
      switch (i) {
        case 0: // '\0'
          text = tStr;
          break;

        case 1: // '\001'
          if (!tStr.equals(" ")) {
            imageName = tStr + decode("");
            image = tool.loadImage(imageName);
            imageName = tStr + decode("");
            altImage = tool.loadImage(imageName);
          }
          break;

        case 2: // '\002'
          iconAlign = Integer.valueOf(tStr).intValue();
          break;

        case 3: // '\003'
          position = Integer.valueOf(tStr).intValue();
          break;

        case 4: // '\004'
          overlayIndex = Integer.valueOf(tStr).intValue();
          break;

        case 5: // '\005'
          altImageThreshold = Integer.valueOf(tStr).intValue();
          break;
      }
      if (i == 5) {
        break;
      }
    }

  }

  int findBreakIndex(FontMetrics fm, int maxPix, String s, int breakPos, String cutStr) {
    int n = breakPos;
    int len = s.length();
    if (breakPos == -1) {
      breakPos = len;
    }
    int breakPix = fm.charsWidth(s.toCharArray(), 0, breakPos);
    do {
      if (breakPix <= maxPix || breakPos <= 0) {
        break;
      }
      breakPos--;
      breakPix = fm.charsWidth(s.toCharArray(), 0, breakPos);
    } while (true);
    if (n == breakPos) {
      return breakPos;
    }
    String t = s.substring(0, Math.max(0, breakPos - 1));
    int spcPosI = -1;
    int n_cutStr = cutStr.length();
    for (int i = 0; i < n_cutStr; i++) {
      int spcPos = t.lastIndexOf(cutStr.charAt(i));
      if (spcPos > spcPosI) {
        spcPosI = spcPos;
      }
    }

    if (spcPosI != -1) {
      breakPos = spcPosI;
    }
    if (breakPos > 0) {
      t.substring(0, breakPos - 1);
    }
    return breakPos;
  }

  private Rectangle textBounds() {
    Rectangle result = new Rectangle(bounds);
    switch (position) {
      case POS_TOP:
        result.y += iconHeight + iconMargin;
        break;

      case POS_BOTTOM:
        result.y += topInset;
        break;

      case POS_RIGHT:
        result.x += sideInset;
        result.width -= iconWidth;
        break;

      case POS_LEFT:
        result.x += iconWidth;
        result.width -= iconWidth + sideInset;
        break;
    }
    return result;
  }

  int centerHorizontally(FontMetrics fm, Rectangle rect, String str) {
    int strLen = fm.stringWidth(str);
    return (rect.width - strLen) / 2;
  }

  public void paint(
          MapPane tool, Graphics gc,
          int xOffs, int yOffs) {
    Color oldColor = gc.getColor();
    gc.setColor(color);

    // draw icon
    Image img = image;
    if ((altImageThreshold > 1) && (altImage != null)) {
      img = altImage;
    }
    if ((img == null) || (img.getHeight(tool) == -1)) {
      img = tool.image;
    }
    if (img != null) {
      Point iconLoc = iconLocation();
      iconLoc.translate(xOffs, yOffs);
      gc.drawImage(img, iconLoc.x, iconLoc.y, tool);

      // draw overlay icon
      if ((overlayIndex > 0) && (overlayIndex - 1 < tool.imageList.size())) {
        img = (Image) tool.imageList.elementAt(overlayIndex - 1);
        if (img.getHeight(tool) != -1) {
          gc.drawImage(img, iconLoc.x, iconLoc.y, tool);
        }
      }
    }

    FontMetrics fm = gc.getFontMetrics();
    Rectangle actualBounds = textBounds();
    actualBounds.translate(xOffs, yOffs);
    int actualXOffs = actualBounds.x;
    int bp = findBreakIndex(fm, actualBounds.width, text, text.length(), decode(""));
    String line1 = text.substring(0, bp);
    if ((position == POS_BOTTOM) || (position == POS_TOP)) {
      actualXOffs += centerHorizontally(fm, actualBounds, line1);
      actualBounds.y += fm.getAscent();
    } else {
      actualBounds.y += centerVertically(fm, actualBounds);
      actualBounds.y += fm.getHeight() / 2;
    }
    gc.drawString(line1, actualXOffs, actualBounds.y);

    if (bp < text.length()) {
      int next_bp;
      String line2 = text.substring(bp);
      actualXOffs = actualBounds.x;
      if ((next_bp = findBreakIndex(fm, actualBounds.width, line2, line2.length(), decode(""))) < line2.length()) {
        String next_line2;
        for (next_line2 = line2.substring(0, next_bp); fm.stringWidth(next_line2) < actualBounds.width && next_bp < line2.length(); next_line2 = line2.substring(0, next_bp)) {
          next_bp++;
        }

        if (next_bp > 1) {
          next_bp -= 2;
        }
        line2 = line2.substring(0, next_bp) + decode("");
      }
      if ((position == POS_BOTTOM) || (position == POS_TOP)) {
        actualXOffs += centerHorizontally(fm, actualBounds, line2);
        actualBounds.y += fm.getAscent();
      } else {
        actualBounds.y += centerVertically(fm, actualBounds) + fm.getAscent() - fm.getHeight();
      }
      gc.drawString(line2, actualXOffs, actualBounds.y);
    }
    gc.setColor(oldColor);
  }

  private static String decode(String orig) {
    char a[] = orig.toCharArray();
    int i, k;
    for (i = 0, k = a.length; i < k; i++) {
      int m;
      switch (i % 5) {
        case 0: // '\0'
          m = 127;
          break;

        case 1: // '\001'
          m = 18;
          break;

        case 2: // '\002'
          m = 28;
          break;

        case 3: // '\003'
          m = 41;
          break;

        default:
          m = 72;
          break;
      }
      a[i] = (char) (a[i] ^ m);
    }

    return new String(a);
  }

}
