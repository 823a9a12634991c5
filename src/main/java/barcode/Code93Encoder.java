package barcode;

final class Code93Encoder extends SymbolEncoder {

    @Override
    public void encode(EncodingContext ctx) {
        StringBuilder buffer = new StringBuilder();
        while (ctx.hasMore()) {
            char c = ctx.currentChar();
            ctx.position++;
            encodeChar(c, buffer);

            int count = buffer.length();
            if (count % 3 == 0) {

                writeCodewords(ctx, buffer);

                int newMode = CodeUtils.countCodeSymbols(ctx.getMessage(), ctx.position, getSymbolCount());
                if (newMode != getSymbolCount()) {
                    ctx.setMode(0);
                    break;
                }
            }
        }
        finishEncoding(ctx, buffer);
    }

    @Override
    int encodeChar(char c, StringBuilder stringBuilder) {
        if (c == 13) {
            stringBuilder.append('\u0000');
        } else if (c == '*') {
            stringBuilder.append('\u0001');
        } else if (c == '>') {
            stringBuilder.append('\u0002');
        } else if (c == ' ') {
            stringBuilder.append('\u0003');
        } else if (c >= '0' && c <= '9') {
            stringBuilder.append((char) (c - 44));
        } else if (c >= 'A' && c <= 'Z') {
            stringBuilder.append((char) (c - 51));
        } else {
            CodeUtils.throwIllegalCharacter(c);
        }

        return 1;
    }

    @Override
    public int getSymbolCount() {
        return 3;
    }

    @Override
    void finishEncoding(EncodingContext ctx, StringBuilder buffer) {

        ctx.updateSymbolInfo();
        int available = ctx.getSymbolInfo().getDataCapacity() - ctx.getCodewordCount();
        int count = buffer.length();
        ctx.position -= count;

        if (ctx.getRemainingCount() > 1 || available > 1 || ctx.getRemainingCount() != available) {
            // latch back to ASCII
            ctx.writeCodeword('\u00fe');
        }
        if (ctx.getStatus() < 0) {
            ctx.setMode(0);
        }
    }
}
