/*
 * An error scope in which every lookup and every name-set query throws IllegalStateException; only
 * toString returns normally. Lookups by name or by filter report the inherited debugMessage, and
 * name lookups also add the requested name. ErrorUtils.createErrorScope makes one of these when
 * its throwing flag is true.
 */
package app.types;

import java.util.Collection;
import java.util.Set;

import descriptors.ClassifierDescriptor;
import descriptors.DeclarationDescriptor;

import functions.UnaryFunction;

import lookup.LookupLocation;

import names.Name;

import scopes.DescriptorKindFilter;

public final class ThrowingScope extends ErrorScope {
    @Override
    public final Set getContributedVariables(Name name, LookupLocation location) {
        throw new IllegalStateException(debugMessage + ", required name: " + name);
    }

    @Override
    public final Collection getContributedFunctions(Name name, LookupLocation location) {
        // This call always throws IllegalStateException, so the throw null below is never reached.
        this.getContributedProperties(name, location);
        throw null;
    }

    @Override
    public final Set<Name> getFunctionNames() {
        throw new IllegalStateException();
    }

    @Override
    public final Set<Name> getVariableNames() {
        throw new IllegalStateException();
    }

    @Override
    public final Collection getSyntheticExtensionProperties(Name name, LookupLocation location) {
        // getContributedVariables throws first, so callers see its IllegalStateException with the
        // name, not the throw null.
        this.getContributedVariables(name, location);
        throw null;
    }

    @Override
    public final Set<Name> getClassifierNames() {
        throw new IllegalStateException();
    }

    @Override
    public final Collection<DeclarationDescriptor> getContributedDescriptors(DescriptorKindFilter kindFilter,
            UnaryFunction<? super Name, Boolean> nameFilter) {
        throw new IllegalStateException(debugMessage);
    }

    @Override
    public final ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location) {
        throw new IllegalStateException(debugMessage + ", required name: " + name);
    }

    @Override
    public final Set getContributedProperties(Name name, LookupLocation location) {
        throw new IllegalStateException(debugMessage + ", required name: " + name);
    }

    @Override
    public final String toString() {
        // This is the one member that returns normally, so the scope can still be printed.
        return "ThrowingScope{" + debugMessage + "}";
    }

    public ThrowingScope(int kind, String[] formatParams) {
        super(kind, formatParams);
    }
}
