package functions;

/** Stand-in for Kotlin's one-argument function, as an initializer of a class's instance. */
public interface InitializerFunction {
    Object invoke(Object extras);
}
