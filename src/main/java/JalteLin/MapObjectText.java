package JalteLin;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.StringTokenizer;

class MapObjectText extends MapObject {
  String text;
  Color textColor;
  int fontSize;
  int fontStyle;
  String fontName;

  public MapObjectText(JalteLin_2 tool, int zoom, Rectangle rect, StringTokenizer st) {
    super(zoom, rect);
    text = "";
    textColor = Color.black;
    fontSize = 10;
    fontStyle = 0;
    fontName = decode("");
    for (int i = 0; st.hasMoreTokens(); i++) {
      String tStr = st.nextToken();
      switch (i) {
        case 0: // '\0'
          text = tStr;
          break;

        case 1: // '\001'
          int c = Integer.valueOf(tStr).intValue();
          textColor = new Color(c);
          break;

        case 2: // '\002'
          fontSize = Integer.valueOf(tStr).intValue();
          break;

        case 3: // '\003'
          fontStyle = Integer.valueOf(tStr).intValue();
          break;

        case 4: // '\004'
          if (tStr.length() > 0) {
            fontName = tStr;
          }
          break;
      }
      if (i == 4) {
        break;
      }
    }

  }

  public void paint(
          MapPane tool, Graphics gc,
          int xOffs, int yOffs) {

    Color oldColor = gc.getColor();
    gc.setColor(textColor);
    Font font = new Font(fontName, fontStyle, fontSize);
    Font oldFont = gc.getFont();
    gc.setFont(font);
    FontMetrics fm = gc.getFontMetrics();
    int lineHeight = fm.getHeight();

    Rectangle actualBounds;
    actualBounds = new Rectangle(bounds);
    actualBounds.translate(xOffs, yOffs);
    int lineY = actualBounds.y;
    int pszStart = 0;
    int startX;
    for (int nextLf = 0; nextLf != -1 && nextLf < text.length(); pszStart = nextLf) {
      nextLf = text.indexOf(decode("\u000e0"), pszStart);
      String psz;
      if (nextLf == -1) {
        psz = text.substring(pszStart);
      } else {
        psz = text.substring(pszStart, nextLf);
        nextLf += 2;
      }
      startX = actualBounds.x;
      int curLine;
      if (fontStyle > 3) {
        curLine = 1;
        for (int i = 6; i < fontSize; i += 12) {
          gc.drawLine(startX, lineY + fm.getAscent() + curLine,
                  startX + fm.stringWidth(psz),
                  lineY + fm.getAscent() + curLine);
          curLine++;
        }

      }
      gc.drawString(psz, startX, lineY + fm.getAscent());
      lineY += lineHeight;
    }

    gc.setFont(oldFont);
    gc.setColor(oldColor);

  }

  private static String decode(String orig) {
    char a[] = orig.toCharArray();
    int i, k;
    for (i = 0, k = a.length; i < k; i++) {
      int m;
      switch (i % 5) {
        case 0: // '\0'
          m = 82;
          break;

        case 1: // '\001'
          m = 94;
          break;

        case 2: // '\002'
          m = 36;
          break;

        case 3: // '\003'
          m = 43;
          break;

        default:
          m = 125;
          break;
      }
      a[i] = (char) (a[i] ^ m);
    }

    return new String(a);
  }
}
