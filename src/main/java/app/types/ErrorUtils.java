/*
 * Builds error types, error type constructors and error scopes, and tells whether a descriptor is
 * an error placeholder. createErrorType makes an ErrorType constructor and wraps it in an
 * ErrorSimpleType that has no arguments, is not nullable and gets an error scope whose parameter
 * is the constructor's bracketed message. The static block fills the shared placeholders, and
 * errorClass must be set there before anything asks a constructor for its descriptor.
 */
package app.types;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import collections.EmptyImmutableList;
import collections.SetHelpers;

import descriptors.DeclarationDescriptor;
import descriptors.PropertyDescriptor;

import names.Name;

import typesystem.TypeConstructor;

public final class ErrorUtils {
    public static final ErrorUtils INSTANCE = new ErrorUtils();
    public static final ErrorModuleDescriptor errorModule;
    public static final ErrorClassDescriptor errorClass;
    public static final ErrorSimpleType cyclicSupertypesType;
    public static final ErrorSimpleType errorPropertyType;
    public static final Set<PropertyDescriptor> errorDescriptors;

    public static final ErrorSimpleType createErrorType(ErrorTypeKind kind, String... formatParams) {
        EmptyImmutableList arguments = EmptyImmutableList.INSTANCE;
        // Each step copies the varargs array, so no caller's array ends up stored in the results.
        String[] params = Arrays.copyOf(formatParams, formatParams.length);
        TypeConstructor constructor = createErrorTypeConstructor(kind, Arrays.copyOf(params, params.length));
        return createErrorTypeWithArguments(kind, arguments, constructor, Arrays.copyOf(params, params.length));
    }

    public static ErrorType createErrorTypeConstructor(ErrorTypeKind kind, String... formatParams) {
        return new ErrorType(
                kind, Arrays.copyOf(formatParams, formatParams.length));
    }

    public static ErrorSimpleType createErrorTypeWithArguments(
            ErrorTypeKind kind, List arguments, TypeConstructor constructor, String... formatParams) {
        return new ErrorSimpleType(
                constructor,
                createErrorScopeForKind(7, constructor.toString()),
                kind,
                arguments,
                false,
                Arrays.copyOf(formatParams, formatParams.length));
    }

    /**
     * Null gives false; a descriptor counts as an error when it or its original is an
     * ErrorClassDescriptor, or when it is the errorModule instance itself.
     */
    public static final boolean isError(DeclarationDescriptor descriptor) {
        if (descriptor != null) {
            if (descriptor instanceof ErrorClassDescriptor) {
                return true;
            }

            if (descriptor.getOriginal() instanceof ErrorClassDescriptor) {
                return true;
            } else {
                return descriptor == errorModule;
            }
        } else {
            return false;
        }
    }

    // A throwing scope fails on every lookup; the plain one answers with error values.
    public static final ErrorScope createErrorScope(int kind, boolean throwing, String... formatParams) {
        ErrorScope scope;
        if (throwing) {
            String[] params = Arrays.copyOf(formatParams, formatParams.length);
            scope = new ThrowingScope(kind, Arrays.copyOf(params, params.length));
        } else {
            scope = new ErrorScope(kind, Arrays.copyOf(formatParams, formatParams.length));
        }
        return scope;
    }

    public static final ErrorScope createErrorScopeForKind(int kind, String... formatParams) {
        return createErrorScope(kind, false, Arrays.copyOf(formatParams, formatParams.length));
    }

    static {
        errorModule = ErrorModuleDescriptor.INSTANCE;
        errorClass = new ErrorClassDescriptor(
                Name.special(String.format("<Error class: %s>", Arrays.copyOf(new Object[]{"unknown class"}, 1))));
        // Both types are built with no format parameters, so their kinds' formats must need none
        // or String.format throws during class initialization.
        cyclicSupertypesType = createErrorType(ErrorTypeKind.CYCLIC_SUPERTYPES, new String[0]);
        errorPropertyType = createErrorType(ErrorTypeKind.ERROR_PROPERTY_TYPE, new String[0]);
        errorDescriptors = SetHelpers.setOf(new ErrorPropertyDescriptor());
    }
}
