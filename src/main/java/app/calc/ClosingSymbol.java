package app.calc;

public class ClosingSymbol extends Operation {
    /**
     * Both default to true, so the three-argument constructor yields an infix, function-like
     * symbol; POWER passes false for both.
     */
    public boolean infix = true;
    public boolean functionLike = true;


    public ClosingSymbol(String name, String symbol, String lookupKey, boolean infix,
        boolean functionLike) {
        this(name, symbol, lookupKey);
        this.infix = infix;
        this.functionLike = functionLike;
    }

    /**
     * CTOR Initializes a new instance of the ClosingSymbol class.
     *
     * @param name        name of the symbol
     * @param symbol      display symbol
     * @param lookupKey  lookup key
     */
    public ClosingSymbol(String name, String symbol, String lookupKey) {
        // Never constant; the five-argument constructor sets the flags after this call.
        super(name, symbol, lookupKey, false);
    }

    @Override
    public final boolean isFunction() {
        return functionLike;
    }

    @Override
    public final boolean isInfix() {
        return infix;
    }
}
