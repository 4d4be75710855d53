/*
 * Defines twelve protocol-message extensions on metadata message types and lets a caller register
 * them all into an ExtensionTable. One extension is an INT32 on PackageProto. One is a single
 * ArgumentValueProto on PropertyProto. The other ten are repeated AnnotationProto lists attached
 * to classes, constructors, functions, properties, enum entries, value parameters, types and type
 * parameters. The static block builds every field when the class initializes. registerAll then
 * hands the same twelve objects to a table.
 */
package proto.extensions;

import metadata.AnnotationProto;
import metadata.ArgumentValueProto;
import metadata.ClassProto;
import metadata.ConstructorProto;
import metadata.EnumEntryProto;
import metadata.FunctionProto;
import metadata.PackageProto;
import metadata.PropertyProto;
import metadata.TypeParameterProto;
import metadata.TypeProto;
import metadata.ValueParameterProto;

import wire.ExtensionField;
import wire.ExtensionTable;
import wire.FieldKind;
import wire.MessageBase;
import wire.MessageFieldKind;

public abstract class MessageExtensions {
    public static final ExtensionField intExtension;
    public static final ExtensionField messageExtensionB;
    public static final ExtensionField messageExtensionC;
    public static final ExtensionField messageExtensionD;
    public static final ExtensionField messageExtensionE;
    public static final ExtensionField messageExtensionF;
    public static final ExtensionField messageExtensionG;
    public static final ExtensionField messageExtensionH;
    public static final ExtensionField messageExtensionI;
    public static final ExtensionField messageExtensionJ;
    public static final ExtensionField messageExtensionK;
    public static final ExtensionField messageExtensionL;

    static {
        // This block runs once, at class initialization. Calling registerAll triggers that
        // initialization first, so all twelve fields are set before any of them is added.
        PackageProto packageDefault = PackageProto.DEFAULT;
        // INT32 extension with default 0; null is passed where the message-kind extensions pass a
        // message default. It uses 151 as messageExtensionH does, but on PackageProto rather than
        // PropertyProto.
        intExtension = MessageBase.singularExtension(packageDefault, 0, null, 151, FieldKind.INT32, Integer.class);
        ClassProto classDefault = ClassProto.DEFAULT;
        AnnotationProto annotationDefault = AnnotationProto.DEFAULT;
        ConstructorProto constructorDefault = ConstructorProto.DEFAULT;
        PropertyProto propertyDefault = PropertyProto.DEFAULT;
        ArgumentValueProto valueDefault = ArgumentValueProto.DEFAULT;
        // Every extension except intExtension uses this MESSAGE kind.
        MessageFieldKind messageKind = FieldKind.MESSAGE;
        // In each repeated extension, the first argument is the default instance of the message
        // being extended and the second is AnnotationProto's default as the element default.
        // ClassProto, ConstructorProto and FunctionProto each get 150.
        messageExtensionB = MessageBase.repeatedExtension(classDefault, annotationDefault, 150, messageKind, AnnotationProto.class);
        messageExtensionC = MessageBase.repeatedExtension(constructorDefault, annotationDefault, 150, messageKind, AnnotationProto.class);
        messageExtensionD = MessageBase.repeatedExtension(FunctionProto.DEFAULT, annotationDefault, 150, messageKind, AnnotationProto.class);
        messageExtensionE = MessageBase.repeatedExtension(propertyDefault, annotationDefault, 150, messageKind, AnnotationProto.class);
        // PropertyProto carries four extensions: repeated lists at 150, 152 and 153 and a singular
        // value at 151, so none of its numbers repeat.
        messageExtensionF = MessageBase.repeatedExtension(propertyDefault, annotationDefault, 152, messageKind, AnnotationProto.class);
        messageExtensionG = MessageBase.repeatedExtension(propertyDefault, annotationDefault, 153, messageKind, AnnotationProto.class);
        // Singular message extension: ArgumentValueProto's default instance is passed both as the
        // default value and as the message default.
        messageExtensionH = MessageBase.singularExtension(propertyDefault, valueDefault, valueDefault, 151, messageKind, ArgumentValueProto.class);
        messageExtensionI = MessageBase.repeatedExtension(EnumEntryProto.DEFAULT, annotationDefault, 150, messageKind, AnnotationProto.class);
        messageExtensionJ = MessageBase.repeatedExtension(ValueParameterProto.DEFAULT, annotationDefault, 150, messageKind, AnnotationProto.class);
        messageExtensionK = MessageBase.repeatedExtension(TypeProto.DEFAULT, annotationDefault, 150, messageKind, AnnotationProto.class);
        messageExtensionL = MessageBase.repeatedExtension(TypeParameterProto.DEFAULT, annotationDefault, 150, messageKind, AnnotationProto.class);
    }

    /**
     * Adds the twelve extensions in declaration order. A null table throws NullPointerException at
     * the first add.
     */
    public static void registerAll(ExtensionTable table) {
        table.add(intExtension);
        table.add(messageExtensionB);
        table.add(messageExtensionC);
        table.add(messageExtensionD);
        table.add(messageExtensionE);
        table.add(messageExtensionF);
        table.add(messageExtensionG);
        table.add(messageExtensionH);
        table.add(messageExtensionI);
        table.add(messageExtensionJ);
        table.add(messageExtensionK);
        table.add(messageExtensionL);
    }
}
