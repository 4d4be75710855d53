/*
 * Declares a resolver contract over the package's route, history, factory, scope and
 * undoable-state types. Because it extends Comparer, an implementation must also supply the
 * two-route comparison. Its methods fall into families. Some derive Request, Bundle, Notifier,
 * Wrapper, ValueHolder or Result values from routes, factories, entries or scopes. Others count or
 * index into lists and histories. The rest are boolean predicates on factories, histories, routes,
 * results and undoable states.
 */
package proto.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import convert.BuilderView;
import convert.UndoableView;
import describe.Description;
import lookup.ResultKey;
import model.Bundle;
import model.Entry;
import model.Notifier;
import model.Request;
import model.Result;
import model.ValueHolder;
import model.Wrapper;

public interface Resolver extends Comparer {
    /**
     * Maps a CalculatorState to one of the three Direction constants: IN, OUT or INV.
     */
    Direction directionOf(CalculatorState calculatorState);

    Request createRequest(Entry other);

    /**
     * Returns nothing, so it can only take effect through changes to its arguments or to the
     * implementation's own state.
     */
    void assign(CurrencyListRoute other, HistoryCloseRoute other2);

    Description describe(Entry other);

    BuilderView convertBuilder(CurrencyListRoute other);

    UndoableView convertUndoable(UndoableState other);

    Entry keyOf(ReviewAdapterFactory other);

    /**
     * Takes a raw ArrayList, so the element type is not checked at compile time.
     */
    Bundle buildFrom(ArrayList arrayList);

    int countFactory(ReviewAdapterFactory other);

    /**
     * Accepts any FilterableList, which includes FilteredArrayList.
     */
    int countOf(FilterableList other);

    boolean sameHistory(HistoryCloseRoute other, HistoryCloseRoute other2);

    FilterableList filterOf(CurrencyListRoute other);

    Request requestOf(ReviewAdapterFactory other);

    Collection collectionFor(CurrencyListRoute other);

    Request requestForFactory(ReviewAdapterFactory other);

    List getItemsFor(ReviewAdapterFactory other);

    Bundle bundleFor(UndoableState other);

    Bundle bundleOf(ReviewAdapterFactory other);

    Bundle bundleOfResult(Result other);

    Request requestFor(CurrencyListRoute other);

    Request requestFromEntry(Entry other);

    /**
     * A ScopedRef is itself a CurrencyListRoute, so the same value can also be passed to the
     * route-taking methods.
     */
    Request requestForScope(ScopedRef other);

    int sizeOf(HistoryCloseRoute other);

    Request requestOfFactory(ReviewAdapterFactory other);

    ReviewAdapterFactory normalize(ReviewAdapterFactory other);

    CurrencyListRoute normalizeRoute(CurrencyListRoute other);

    /**
     * The pair of a history and an int index selects one CalculatorState. The index rules belong
     * to the implementation.
     */
    CalculatorState stateAt(HistoryCloseRoute other, int index);

    Notifier notifierFor(CurrencyListRoute other);

    Notifier notifierOfFactory(ReviewAdapterFactory other);

    ValueHolder valueFor(CurrencyListRoute other);

    ScopeResult scopeOf(UndoableState other);

    /**
     * This method, resultAt and resultFor each pair a container with an int index to select one
     * Result.
     */
    Result itemAt(FilterableList other, int index);

    Result resultAt(CurrencyListRoute other, int index);

    Result resultFor(ReviewAdapterFactory other, int index);

    Result resultOf(ResultKey other);

    Wrapper wrapperOf(ReviewAdapterFactory other);

    Collection collectionOf(HistoryCloseRoute other);

    List getItemsOf(HistoryCloseRoute other);

    /**
     * The same route can give different Requests, depending on the flag.
     */
    Request requestWithFlag(CurrencyListRoute other, boolean flag);

    boolean accepts(CalculatorState other, HistoryCloseRoute other2);

    boolean hasFactory(ReviewAdapterFactory other);

    boolean hasHistory(HistoryCloseRoute other);

    boolean isFactoryAvailable(ReviewAdapterFactory other);

    boolean isFactoryReady(ReviewAdapterFactory other);

    boolean isFactoryUsable(ReviewAdapterFactory other);

    boolean isFactoryValid(ReviewAdapterFactory other);

    boolean isHistoryAvailable(HistoryCloseRoute other);

    boolean isHistoryClosed(HistoryCloseRoute other);

    boolean isHistoryEmpty(HistoryCloseRoute other);

    boolean isHistoryOpen(HistoryCloseRoute other);

    boolean isHistoryUsable(HistoryCloseRoute other);

    boolean isResultValid(Result other);

    boolean isRouteActive(CurrencyListRoute other);

    boolean isRouteAvailable(CurrencyListRoute other);

    boolean isRouteDone(CurrencyListRoute other);

    boolean isRouteOpen(CurrencyListRoute other);

    boolean isRouteReady(CurrencyListRoute other);

    boolean isRouteSet(CurrencyListRoute other);

    boolean isRouteVisible(CurrencyListRoute other);

    boolean isUndoable(UndoableState other);

    boolean isUndoableEnabled(UndoableState other);

    boolean isValidHistory(HistoryCloseRoute other);

    UndoableState undoableOf(CurrencyListRoute other);

    /**
     * Maps a Result to a Direction, which mirrors directionOf for states.
     */
    Direction toDirection(Result other);
}
