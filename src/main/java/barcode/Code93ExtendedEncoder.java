package barcode;

final class Code93ExtendedEncoder extends SymbolEncoder {

    @Override
    int encodeChar(char c, StringBuilder stringBuilder) {

        if (c == ' ') {
            stringBuilder.append('\u0003');
            return 1;

        } else if (c >= '0' && c <= '9') {
            stringBuilder.append((char) (c - 44));
            return 1;

        } else if (c >= 'a' && c <= 'z') {
            stringBuilder.append((char) (c - 83));
            return 1;

        } else if (c < ' ') {
            stringBuilder.append('\0');
            stringBuilder.append(c);
            return 2;

        } else if (c <= '/') {
            stringBuilder.append('\u0001');
            stringBuilder.append((char) (c - 33));
            return 2;
        } else if (c <= '@') {
            stringBuilder.append('\u0001');
            stringBuilder.append((char) (c - 43));
            return 2;
        } else if (c >= '[' && c <= '_') {
            stringBuilder.append('\u0001');
            stringBuilder.append((char) (c - 69));
            return 2;
        } else if (c == '`') {
            stringBuilder.append('\u0002');
            stringBuilder.append('\0');
            return 2;
        } else if (c <= 'Z') {
            stringBuilder.append('\u0002');
            stringBuilder.append((char) (c - 64));
            return 2;
        } else if (c <= '\u007F') {
            stringBuilder.append('\u0002');
            stringBuilder.append((char) (c - 96));
            return 2;
        } else {

            stringBuilder.append("\u0001\u001e");
            return 2 + encodeChar((char) (c - 128), stringBuilder);
        }
    }

    @Override
    public int getSymbolCount() {
        return 2;
    }

}
