/*
 * A simple type that stands for a type-checking error. It holds a constructor, member scope, kind,
 * arguments and nullability supplied by its creator, and builds a readable message from the kind's
 * format string and formatParams. It never carries attributes, so refinement and attribute
 * replacement hand back the same object; only a nullability change produces a new instance.
 */
package app.types;

import java.util.Arrays;
import java.util.List;

import refinement.KotlinTypeRefiner;

import scopes.MemberScope;

import typesystem.KotlinType;
import typesystem.SimpleType;
import typesystem.TypeAttributes;
import typesystem.TypeConstructor;
import typesystem.TypeProjection;
import typesystem.UnwrappedType;

public final class ErrorSimpleType extends SimpleType {
    public final TypeConstructor constructor;
    public final MemberScope memberScope;
    public final ErrorTypeKind kind;
    public final List<TypeProjection> arguments;
    public final boolean isMarkedNullable;
    public final String[] formatParams;
    public final String message;

    @Override
    public final MemberScope getMemberScope() {
        return this.memberScope;
    }

    @Override
    public final TypeAttributes getAttributes() {
        return TypeAttributes.EMPTY;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.isMarkedNullable;
    }

    @Override
    public final TypeConstructor getConstructor() {
        return this.constructor;
    }

    @Override
    public final KotlinType refine(KotlinTypeRefiner kotlinTypeRefiner) {
        // The same instance is returned, so refinement never changes an error type.
        return this;
    }

    @Override
    public final UnwrappedType refineSimple(KotlinTypeRefiner kotlinTypeRefiner) {
        return this;
    }

    @Override
    public final UnwrappedType replaceAttributes(TypeAttributes newAttributes) {
        return this;
    }

    @Override
    public final SimpleType makeNullableAsSpecified(boolean newNullability) {
        // Builds a fresh instance with a copy of formatParams, so the message is formatted again
        // and the two objects do not share a params array.
        String[] params = this.formatParams;
        return new ErrorSimpleType(
                this.constructor, this.memberScope, this.kind, this.arguments, newNullability, Arrays.copyOf(params, params.length));
    }

    @Override
    public final SimpleType replaceAttributesSimple(TypeAttributes newAttributes) {
        return this;
    }

    @Override
    public final List<TypeProjection> getArguments() {
        return this.arguments;
    }

    @SuppressWarnings("unchecked")
    public ErrorSimpleType(
            TypeConstructor constructor,
            MemberScope memberScope,
            ErrorTypeKind kind,
            List<? extends TypeProjection> arguments,
            boolean isMarkedNullable,
            String... formatParams) {
        super();
        this.constructor = constructor;
        this.memberScope = memberScope;
        this.kind = kind;
        // The list is stored without a copy, so later changes by the caller show through
        // getArguments.
        this.arguments = (List<TypeProjection>) arguments;
        this.isMarkedNullable = isMarkedNullable;
        this.formatParams = formatParams;
        String[] params = this.formatParams;
        int count = this.formatParams.length;
        Object[] args = Arrays.copyOf(params, count);
        args = Arrays.copyOf(args, args.length);
        // String.format throws a MissingFormatArgumentException if the kind's format needs more
        // arguments than were given; extra arguments are ignored.
        String text = String.format(this.kind.messageFormat, Arrays.copyOf(args, args.length));
        this.message = text;
    }
}
