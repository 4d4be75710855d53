/*
 * Describes a calculator operation by name, display symbol, engine lookup key and constant flag.
 * The createX factories build the Operators entries. getOrCreate asks findBuiltin first, and on
 * its first call findBuiltin reads every Operation field of Operators by reflection into the
 * static builtinsByKey map. ensureInitialized enforces the order: once that map exists, more
 * factory calls need EngineHolder.engine to be set.
 */
package app.calc;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.billing3.EngineHolder;

/**
 * Factory for creating symbols and operations.
 */
public class Operation {

    public final String name;
    public final String symbol;
    public final String lookupKey;
    public final boolean constant;

    /**
     * Null until findBuiltin first runs. After that it maps each lookup key, or the name for k, M
     * and G, to the matching Operators fields in reflection order.
     */
    public static HashMap <String, List <Operation>> builtinsByKey = null;

    public boolean isFunction() {
        // Only FunctionSymbol2 gives true here, e.g. SIN or LN. ClosingSymbol overrides this
        // method with its functionLike flag, so SQRT gives false while PLUS gives true.
        return this instanceof FunctionSymbol2;
    }

    public Operation(String name, String symbol, String lookupKey, boolean constant) {
        this.name = name;
        this.symbol = symbol;
        this.lookupKey = lookupKey;
        this.constant = constant;
    }

    public boolean isInfix() {
        return false;
    }

    public static OpeningSymbol createPostfix(String name, String symbol, String lookupKey) {
        ensureInitialized();
        return new OpeningSymbol(name, symbol, lookupKey);
    }

    public static void ensureInitialized() {
        // While the map is still null there is nothing to check; the Operators field initializers
        // call the factories during this phase.
        if (builtinsByKey == null) {
            return;
        }
        // After the map has been built, creating another operation is allowed only when
        // EngineHolder.engine is set; otherwise the AssertionError ends the call.
        if (EngineHolder.engine == null) {
            throw new AssertionError("Map was initialized before completing creation of builtin " +
                "operators!");
        }
    }

    /**
     * Creates a new instance of the Operator class, or gets the builtin instance if an existing
     * instance with the specified information already exists.
     *
     * @param name    name of the operator
     * @param symbol  display symbol
     * @param lookupKey  value of the operator for querying the expression engine
     * @param constant true if the Operator can be considered a constant
     */
    public static Operation getOrCreate(String name, String symbol, String lookupKey,
        boolean constant) {
        // A builtin match wins and the symbol and constant arguments are ignored. For example,
        // getOrCreate("x!", "?", "!", true) returns FACTORIAL itself.
        Operation operator = findBuiltin(lookupKey, name);
        if (operator != null) {
            return operator;
        }
        // A key with no builtin gets a new, uncached instance on each call; CaretToken's key ×10 ^
        // 3 is not a map key, so it ends up here.
        return new Operation(name, symbol, lookupKey, constant);
    }

    public static FunctionSymbol2 createFunction(String name, String symbol, String lookupKey) {
        ensureInitialized();
        return new FunctionSymbol2(name, symbol, lookupKey);
    }

    static FunctionSymbol createPrefix(String name, String symbol, String lookupKey) {
        ensureInitialized();
        return new FunctionSymbol(name, symbol, lookupKey);
    }

    public static ClosingSymbol createInfix(String name, String symbol, String lookupKey,
        boolean infix, boolean functionLike) {
        ensureInitialized();
        return new ClosingSymbol(name, symbol, lookupKey, infix, functionLike);
    }

    //region Fields

    /**
     * Constant pi
     */
    public static final Operation PI = new Operation("\u03c0", "\u03c0", "\u03c0", true);

    /**
     * Mathematic constant: Positive infinity
     */
    public static final Operation
        INFINITY = new Operation("\u221e", "\u221e", "Infinity", true);

    /**
     * Undefined result
     */
    public static final Operation UNDEFINED = new Operation("Undefined", "Undefined", "Undefined", true);

    /**
     * Constant e
     */
    public static final Operation E = new Operation("e", "e", "e", true);

    //endregion

    public static Operation findBuiltin(String lookupKey, String name) {
        Map <String, List <Operation>> map = builtinsByKey;
        if (map == null) {
            // Calling field.get(null) below also initializes Operators. Its createX calls then
            // still see a null map and pass ensureInitialized.
            Field[] fields = Operators.class.getDeclaredFields();
            HashMap <String, List <Operation>> result = new HashMap <>(fields.length);

            for (Field field : fields) {
                try {
                    Object o = field.get(null);
                    if (o instanceof Operation) {
                        final Operation op = (Operation) o;
                        String candidateKey = op.lookupKey;
                        String candidateName = op.name;

                        // Operations that share a lookup key collect in one list; EXP and
                        // TIMES_10_POW both use ×10 ^, so that key holds two entries.
                        if (result.containsKey(candidateKey)) {
                            List <Operation> ops = result.get(candidateKey);
                            if (ops != null) {
                                ops.add(op);
                            }
                        }
                        else {
                            List <Operation> ops = new ArrayList <>();
                            ops.add(op);
                            String key = candidateKey;

                            // Unit prefixes k, M and G are keyed by their name instead of the lookup key.
                            if (candidateName.equals("k") || candidateName.equals("M") ||
                                    candidateName.equals("G")) {
                                // findBuiltin then finds these entries only when that name is
                                // passed as lookupKey.
                                key = candidateName;
                            }

                            result.put(key, ops);
                        }
                    }
                }
                catch (IllegalAccessException ex) {
                    // A field that cannot be read is logged and left out of the map, and the loop
                    // goes on.
                    ex.printStackTrace();
                }
            }

            map = builtinsByKey = result;
        }

        List <Operation> ops = map.get(lookupKey);

        Operation result = null;
        if (ops != null && !ops.isEmpty()) {
            // When a name is given, the first list entry with that name is chosen; key ×10 ^ with
            // name exp picks EXP.
            if (name != null) {
                for (Operation op : ops) {
                    if (name.equals(op.name)) {
                        result = op;
                        break;
                    }
                }
            }

            // With no name, or no entry matching it, the first entry is returned. Key ×10 ^ with
            // name scientific therefore yields whichever of EXP and TIMES_10_POW reflection listed
            // first.
            if (result == null) {
                result = ops.get(0);
            }
        }

        // The result is null only when the key has no list; getOrCreate then makes a new
        // Operation.
        return result;
    }
}
