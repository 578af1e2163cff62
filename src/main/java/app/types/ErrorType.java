/*
 * A type constructor for error types. It has no parameters and no supertypes, is not denotable,
 * points to the shared ErrorUtils.errorClass and belongs to DefaultTypeModule. Its string form is
 * the message built once in the constructor.
 */
package app.types;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import collections.EmptyImmutableList;

import descriptors.ClassifierDescriptor;
import descriptors.TypeParameterDescriptor;

import platform.DefaultTypeModule;
import platform.TypeModule;

import typesystem.KotlinType;
import typesystem.TypeConstructor;

public final class ErrorType implements TypeConstructor {
    public final ErrorTypeKind kind;
    public final String[] formatParams;
    public final String message;

    @Override
    public final ClassifierDescriptor getDeclarationDescriptor() {
        // Every error constructor shares this one class descriptor.
        return ErrorUtils.errorClass;
    }

    @Override
    public final List<TypeParameterDescriptor> getParameters() {
        return EmptyImmutableList.INSTANCE;
    }

    @Override
    public final Collection<KotlinType> getSupertypes() {
        return EmptyImmutableList.INSTANCE;
    }

    @Override
    public final boolean isDenotable() {
        return false;
    }

    @Override
    public final TypeModule getModule() {
        return DefaultTypeModule.INSTANCE;
    }

    @Override
    public final String toString() {
        return message;
    }

    public ErrorType(ErrorTypeKind kind, String... formatParams) {
        this.kind = kind;
        this.formatParams = formatParams;
        String[] params = this.formatParams;
        int count = this.formatParams.length;
        Object[] args = Arrays.copyOf(params, count);
        args = Arrays.copyOf(args, args.length);
        String text = String.format(this.kind.messageFormat, Arrays.copyOf(args, args.length));
        // The formatted kind text is wrapped, so a kind message "X" becomes "[Error type: X]";
        // ErrorUtils passes this string on when it creates the type's scope.
        text = String.format("[Error type: %s]", Arrays.copyOf(new Object[]{text}, 1));
        this.message = text;
    }
}
