/*
 * Turns the scientific keypad layout into a typed holder of its root ConstraintLayout and 42
 * keypad buttons. inflate builds the view tree from R.layout.include_keypad_scientific and hands
 * its root to bind. bind finds each button by id under that root, casts it to its key class and
 * passes them all to the constructor. The holder keeps no state besides these final references. If
 * any id is not found, bind throws a NullPointerException naming that id instead of returning a
 * partial holder.
 */
package com.zenrolio.aicalc.design.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.keypad.key.ClearKeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.CosKeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.DecimalKeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.EqualsKeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.HyperbolicCosKeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.HyperbolicSinKeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.HyperbolicTanKeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.Log10KeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.NumberKeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.OperatorKeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.SecondModeKeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.SinKeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.TanKeypadButton;

import binding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a holder stays tied to the one view
 * tree it was built from. Binding another tree needs a new inflate or bind call.
 */
public final class IncludeKeypadScientificBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so the layout's
   * top element has to be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each button field holds the view that bind finds under the id spelled like the field in snake
   * case, for example keypad_m_plus for keypadMPlus, cast to the class declared on the field.
   */
  @NonNull
  public final NumberKeypadButton keypad0;

  @NonNull
  public final NumberKeypadButton keypad1;

  @NonNull
  public final NumberKeypadButton keypad2;

  @NonNull
  public final SecondModeKeypadButton keypad2nd;

  @NonNull
  public final NumberKeypadButton keypad3;

  @NonNull
  public final NumberKeypadButton keypad4;

  @NonNull
  public final NumberKeypadButton keypad5;

  @NonNull
  public final NumberKeypadButton keypad6;

  @NonNull
  public final NumberKeypadButton keypad7;

  @NonNull
  public final NumberKeypadButton keypad8;

  @NonNull
  public final NumberKeypadButton keypad9;

  @NonNull
  public final NumberKeypadButton keypadBackspace;

  @NonNull
  public final OperatorKeypadButton keypadCbrt;

  @NonNull
  public final ClearKeypadButton keypadClear;

  @NonNull
  public final DecimalKeypadButton keypadComma;

  @NonNull
  public final CosKeypadButton keypadCos;

  @NonNull
  public final HyperbolicCosKeypadButton keypadCosh;

  @NonNull
  public final OperatorKeypadButton keypadDiv;

  @NonNull
  public final OperatorKeypadButton keypadE;

  @NonNull
  public final EqualsKeypadButton keypadEquals;

  @NonNull
  public final OperatorKeypadButton keypadFactorial;

  @NonNull
  public final OperatorKeypadButton keypadInvert;

  @NonNull
  public final OperatorKeypadButton keypadLn;

  @NonNull
  public final Log10KeypadButton keypadLog10;

  @NonNull
  public final OperatorKeypadButton keypadMMinus;

  @NonNull
  public final OperatorKeypadButton keypadMPlus;

  @NonNull
  public final OperatorKeypadButton keypadMc;

  @NonNull
  public final OperatorKeypadButton keypadMinus;

  @NonNull
  public final OperatorKeypadButton keypadMr;

  @NonNull
  public final OperatorKeypadButton keypadMul;

  @NonNull
  public final OperatorKeypadButton keypadParen;

  @NonNull
  public final OperatorKeypadButton keypadPercent;

  @NonNull
  public final OperatorKeypadButton keypadPi;

  @NonNull
  public final OperatorKeypadButton keypadPlus;

  @NonNull
  public final SinKeypadButton keypadSin;

  @NonNull
  public final HyperbolicSinKeypadButton keypadSinh;

  @NonNull
  public final OperatorKeypadButton keypadSqrt;

  @NonNull
  public final TanKeypadButton keypadTan;

  @NonNull
  public final HyperbolicTanKeypadButton keypadTanh;

  @NonNull
  public final OperatorKeypadButton keypadX2;

  @NonNull
  public final OperatorKeypadButton keypadX3;

  @NonNull
  public final OperatorKeypadButton keypadXn;

  public IncludeKeypadScientificBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberKeypadButton keypad0, @NonNull NumberKeypadButton keypad1,
      @NonNull NumberKeypadButton keypad2, @NonNull SecondModeKeypadButton keypad2nd,
      @NonNull NumberKeypadButton keypad3, @NonNull NumberKeypadButton keypad4,
      @NonNull NumberKeypadButton keypad5, @NonNull NumberKeypadButton keypad6,
      @NonNull NumberKeypadButton keypad7, @NonNull NumberKeypadButton keypad8,
      @NonNull NumberKeypadButton keypad9, @NonNull NumberKeypadButton keypadBackspace,
      @NonNull OperatorKeypadButton keypadCbrt, @NonNull ClearKeypadButton keypadClear,
      @NonNull DecimalKeypadButton keypadComma, @NonNull CosKeypadButton keypadCos,
      @NonNull HyperbolicCosKeypadButton keypadCosh, @NonNull OperatorKeypadButton keypadDiv,
      @NonNull OperatorKeypadButton keypadE, @NonNull EqualsKeypadButton keypadEquals,
      @NonNull OperatorKeypadButton keypadFactorial, @NonNull OperatorKeypadButton keypadInvert,
      @NonNull OperatorKeypadButton keypadLn, @NonNull Log10KeypadButton keypadLog10,
      @NonNull OperatorKeypadButton keypadMMinus, @NonNull OperatorKeypadButton keypadMPlus,
      @NonNull OperatorKeypadButton keypadMc, @NonNull OperatorKeypadButton keypadMinus,
      @NonNull OperatorKeypadButton keypadMr, @NonNull OperatorKeypadButton keypadMul,
      @NonNull OperatorKeypadButton keypadParen, @NonNull OperatorKeypadButton keypadPercent,
      @NonNull OperatorKeypadButton keypadPi, @NonNull OperatorKeypadButton keypadPlus,
      @NonNull SinKeypadButton keypadSin, @NonNull HyperbolicSinKeypadButton keypadSinh,
      @NonNull OperatorKeypadButton keypadSqrt, @NonNull TanKeypadButton keypadTan,
      @NonNull HyperbolicTanKeypadButton keypadTanh, @NonNull OperatorKeypadButton keypadX2,
      @NonNull OperatorKeypadButton keypadX3, @NonNull OperatorKeypadButton keypadXn) {
    // Plain reference assignments in parameter order, so the holder points at the same view
    // objects that live in the tree.
    this.rootView = rootView;
    this.keypad0 = keypad0;
    this.keypad1 = keypad1;
    this.keypad2 = keypad2;
    this.keypad2nd = keypad2nd;
    this.keypad3 = keypad3;
    this.keypad4 = keypad4;
    this.keypad5 = keypad5;
    this.keypad6 = keypad6;
    this.keypad7 = keypad7;
    this.keypad8 = keypad8;
    this.keypad9 = keypad9;
    this.keypadBackspace = keypadBackspace;
    this.keypadCbrt = keypadCbrt;
    this.keypadClear = keypadClear;
    this.keypadComma = keypadComma;
    this.keypadCos = keypadCos;
    this.keypadCosh = keypadCosh;
    this.keypadDiv = keypadDiv;
    this.keypadE = keypadE;
    this.keypadEquals = keypadEquals;
    this.keypadFactorial = keypadFactorial;
    this.keypadInvert = keypadInvert;
    this.keypadLn = keypadLn;
    this.keypadLog10 = keypadLog10;
    this.keypadMMinus = keypadMMinus;
    this.keypadMPlus = keypadMPlus;
    this.keypadMc = keypadMc;
    this.keypadMinus = keypadMinus;
    this.keypadMr = keypadMr;
    this.keypadMul = keypadMul;
    this.keypadParen = keypadParen;
    this.keypadPercent = keypadPercent;
    this.keypadPi = keypadPi;
    this.keypadPlus = keypadPlus;
    this.keypadSin = keypadSin;
    this.keypadSinh = keypadSinh;
    this.keypadSqrt = keypadSqrt;
    this.keypadTan = keypadTan;
    this.keypadTanh = keypadTanh;
    this.keypadX2 = keypadX2;
    this.keypadX3 = keypadX3;
    this.keypadXn = keypadXn;
  }

  /**
   * Builds a fresh view tree on every call and binds it, so two calls give two independent holders
   * over different views. A missing id in the layout surfaces as the NullPointerException from
   * bind.
   */
  @NonNull
  public static IncludeKeypadScientificBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root is detached and the caller must add
    // rootView to a hierarchy itself. Because no parent is given, LayoutInflater does not turn the
    // root element's layout_ attributes into LayoutParams.
    return bind(inflater.inflate(R.layout.include_keypad_scientific, null, false));
  }

  /**
   * Returns a holder only when all 42 lookups under rootView succeed. A child whose id exists but
   * whose class differs from the declared key type fails its cast with ClassCastException, not
   * with the missing-id error. rootView is cast to ConstraintLayout only at the end, so a root of
   * another class also fails with ClassCastException, but only after every child was found.
   */
  @NonNull
  public static IncludeKeypadScientificBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed. The code after the block turns that id into the error message.
    int id;
    // Labeled block used as a single failure exit. Each null check breaks out of it and skips the
    // constructor call, while success returns from inside it, so the code after the block runs
    // only when a view is missing.
    missingId: {
      // Each step assigns id before its lookup; without that, a failure would report the previous
      // button's id. Lookups stop at the first missing view, so only that one is named: if
      // keypad_3 and keypad_mr are both absent, the message names keypad_3.
      id = R.id.keypad_0;
      NumberKeypadButton keypad0 = (NumberKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypad0 == null) {
        break missingId;
      }

      id = R.id.keypad_1;
      NumberKeypadButton keypad1 = (NumberKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypad1 == null) {
        break missingId;
      }

      id = R.id.keypad_2;
      NumberKeypadButton keypad2 = (NumberKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypad2 == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields and constructor parameters, so keypad_2nd is
      // checked between keypad_2 and keypad_3. This order decides which id is reported when
      // several are missing.
      id = R.id.keypad_2nd;
      SecondModeKeypadButton keypad2nd = (SecondModeKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypad2nd == null) {
        break missingId;
      }

      id = R.id.keypad_3;
      NumberKeypadButton keypad3 = (NumberKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypad3 == null) {
        break missingId;
      }

      id = R.id.keypad_4;
      NumberKeypadButton keypad4 = (NumberKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypad4 == null) {
        break missingId;
      }

      id = R.id.keypad_5;
      NumberKeypadButton keypad5 = (NumberKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypad5 == null) {
        break missingId;
      }

      id = R.id.keypad_6;
      NumberKeypadButton keypad6 = (NumberKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypad6 == null) {
        break missingId;
      }

      id = R.id.keypad_7;
      NumberKeypadButton keypad7 = (NumberKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypad7 == null) {
        break missingId;
      }

      id = R.id.keypad_8;
      NumberKeypadButton keypad8 = (NumberKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypad8 == null) {
        break missingId;
      }

      id = R.id.keypad_9;
      NumberKeypadButton keypad9 = (NumberKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypad9 == null) {
        break missingId;
      }

      id = R.id.keypad_backspace;
      NumberKeypadButton keypadBackspace = (NumberKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadBackspace == null) {
        break missingId;
      }

      id = R.id.keypad_cbrt;
      OperatorKeypadButton keypadCbrt = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadCbrt == null) {
        break missingId;
      }

      id = R.id.keypad_clear;
      ClearKeypadButton keypadClear = (ClearKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadClear == null) {
        break missingId;
      }

      id = R.id.keypad_comma;
      DecimalKeypadButton keypadComma = (DecimalKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadComma == null) {
        break missingId;
      }

      id = R.id.keypad_cos;
      CosKeypadButton keypadCos = (CosKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadCos == null) {
        break missingId;
      }

      id = R.id.keypad_cosh;
      HyperbolicCosKeypadButton keypadCosh = (HyperbolicCosKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadCosh == null) {
        break missingId;
      }

      id = R.id.keypad_div;
      OperatorKeypadButton keypadDiv = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadDiv == null) {
        break missingId;
      }

      id = R.id.keypad_e;
      OperatorKeypadButton keypadE = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadE == null) {
        break missingId;
      }

      id = R.id.keypad_equals;
      EqualsKeypadButton keypadEquals = (EqualsKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadEquals == null) {
        break missingId;
      }

      id = R.id.keypad_factorial;
      OperatorKeypadButton keypadFactorial = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadFactorial == null) {
        break missingId;
      }

      id = R.id.keypad_invert;
      OperatorKeypadButton keypadInvert = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadInvert == null) {
        break missingId;
      }

      id = R.id.keypad_ln;
      OperatorKeypadButton keypadLn = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadLn == null) {
        break missingId;
      }

      id = R.id.keypad_log10;
      Log10KeypadButton keypadLog10 = (Log10KeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadLog10 == null) {
        break missingId;
      }

      id = R.id.keypad_m_minus;
      OperatorKeypadButton keypadMMinus = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadMMinus == null) {
        break missingId;
      }

      id = R.id.keypad_m_plus;
      OperatorKeypadButton keypadMPlus = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadMPlus == null) {
        break missingId;
      }

      id = R.id.keypad_mc;
      OperatorKeypadButton keypadMc = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadMc == null) {
        break missingId;
      }

      id = R.id.keypad_minus;
      OperatorKeypadButton keypadMinus = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadMinus == null) {
        break missingId;
      }

      id = R.id.keypad_mr;
      OperatorKeypadButton keypadMr = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadMr == null) {
        break missingId;
      }

      id = R.id.keypad_mul;
      OperatorKeypadButton keypadMul = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadMul == null) {
        break missingId;
      }

      id = R.id.keypad_paren;
      OperatorKeypadButton keypadParen = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadParen == null) {
        break missingId;
      }

      id = R.id.keypad_percent;
      OperatorKeypadButton keypadPercent = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadPercent == null) {
        break missingId;
      }

      id = R.id.keypad_pi;
      OperatorKeypadButton keypadPi = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadPi == null) {
        break missingId;
      }

      id = R.id.keypad_plus;
      OperatorKeypadButton keypadPlus = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadPlus == null) {
        break missingId;
      }

      id = R.id.keypad_sin;
      SinKeypadButton keypadSin = (SinKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadSin == null) {
        break missingId;
      }

      id = R.id.keypad_sinh;
      HyperbolicSinKeypadButton keypadSinh = (HyperbolicSinKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadSinh == null) {
        break missingId;
      }

      id = R.id.keypad_sqrt;
      OperatorKeypadButton keypadSqrt = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadSqrt == null) {
        break missingId;
      }

      id = R.id.keypad_tan;
      TanKeypadButton keypadTan = (TanKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadTan == null) {
        break missingId;
      }

      id = R.id.keypad_tanh;
      HyperbolicTanKeypadButton keypadTanh = (HyperbolicTanKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadTanh == null) {
        break missingId;
      }

      id = R.id.keypad_x2;
      OperatorKeypadButton keypadX2 = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadX2 == null) {
        break missingId;
      }

      id = R.id.keypad_x3;
      OperatorKeypadButton keypadX3 = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadX3 == null) {
        break missingId;
      }

      // This is the last lookup; getting past its check means all 42 buttons were non-null.
      id = R.id.keypad_xn;
      OperatorKeypadButton keypadXn = (OperatorKeypadButton) ViewBindings.findChildViewById(rootView, id);
      if (keypadXn == null) {
        break missingId;
      }

      // Arguments are matched by position only. Many of them share the OperatorKeypadButton type,
      // so swapping two of them would still compile and would bind the wrong keys to the fields.
      return new IncludeKeypadScientificBinding((ConstraintLayout) rootView, keypad0, keypad1,
          keypad2, keypad2nd, keypad3, keypad4, keypad5, keypad6, keypad7, keypad8, keypad9,
          keypadBackspace, keypadCbrt, keypadClear, keypadComma, keypadCos, keypadCosh, keypadDiv,
          keypadE, keypadEquals, keypadFactorial, keypadInvert, keypadLn, keypadLog10, keypadMMinus,
          keypadMPlus, keypadMc, keypadMinus, keypadMr, keypadMul, keypadParen, keypadPercent,
          keypadPi, keypadPlus, keypadSin, keypadSinh, keypadSqrt, keypadTan, keypadTanh, keypadX2,
          keypadX3, keypadXn);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of the
    // failing id, so the message identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended with concat. A caller that wants to recover from a missing
    // view has to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
