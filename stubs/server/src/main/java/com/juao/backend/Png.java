// Stand-in for the app's backend server: draws the placeholder pictures it serves (solid shapes)
// and the digits of the login image code, headless, with no fonts.
package com.juao.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

final class Png {
  private static final Pattern SIZE = Pattern.compile("_(\\d{2,4})x(\\d{2,4})");
  // Segments a..g of a seven-segment digit, lit per digit 0..9.
  private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

  private Png() {}

  /** A solid placeholder named by path: its colour comes from the name, its size from "_WxH" in it (else 240x240). */
  static byte[] placeholder(String name) {
    int w = 240, h = 240;
    Matcher m = SIZE.matcher(name);
    if (m.find()) {
      w = Integer.parseInt(m.group(1));
      h = Integer.parseInt(m.group(2));
    }
    int hash = name.hashCode();
    Color c = Color.getHSBColor((hash & 0xFFFF) / 65535f, 0.45f, 0.85f);
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(c);
    g.fillRect(0, 0, w, h);
    g.setColor(c.darker());
    g.fillRect(w / 4, h / 4, w / 2, h / 2);
    g.dispose();
    return encode(img);
  }

  /** The digits of an image code drawn as seven-segment figures with a little noise. */
  static String codeDataUri(String digits, long seed) {
    int cw = 22, w = digits.length() * cw + 12, h = 40;
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(new Color(0xF2F2F2));
    g.fillRect(0, 0, w, h);
    java.util.Random r = new java.util.Random(seed);
    for (int i = 0; i < 30; i++) {
      g.setColor(new Color(r.nextInt(0xFFFFFF)));
      g.fillRect(r.nextInt(w), r.nextInt(h), 2, 2);
    }
    g.setColor(new Color(0x1A3C8C));
    for (int i = 0; i < digits.length(); i++) {
      int s = SEGMENTS[digits.charAt(i) - '0'], x = 6 + i * cw, y = 6 + r.nextInt(4), L = 14, T = 3;
      if ((s & 1) != 0) g.fillRect(x, y, L, T);
      if ((s & 2) != 0) g.fillRect(x + L - T, y, T, L);
      if ((s & 4) != 0) g.fillRect(x + L - T, y + L, T, L);
      if ((s & 8) != 0) g.fillRect(x, y + 2 * L - T, L, T);
      if ((s & 16) != 0) g.fillRect(x, y + L, T, L);
      if ((s & 32) != 0) g.fillRect(x, y, T, L);
      if ((s & 64) != 0) g.fillRect(x, y + L - 1, L, T);
    }
    g.dispose();
    return dataUri(encode(img));
  }

  static String dataUri(byte[] png) {
    return "data:image/png;base64," + Base64.getEncoder().encodeToString(png);
  }

  private static byte[] encode(BufferedImage img) {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImageIO.write(img, "png", out);
      return out.toByteArray();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
