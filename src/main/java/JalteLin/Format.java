package JalteLin;

// Formats a number by a printf-style pattern.
class Format {
   private String pattern;

   Format(String pattern) {
      this.pattern = pattern;
   }

   String format(int value) {
      return String.format(pattern, value);
   }
}
