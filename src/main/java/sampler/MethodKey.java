/*
 * Identifies a method by declaring class name plus method name, with equality and hashing on both,
 * so it can key the children maps of CallNode.
 */
package sampler;

public final class MethodKey
{
  /**
   * Read when each key is built: when true the method name gets ':' and the line number appended,
   * e.g. "run:42", so different lines of one method become distinct keys; changing it mid-run
   * mixes both forms in one tree.
   */
  public static boolean includeLines;

  private String className;
  private String methodName;

  private MethodKey(String declaringClass, String functionName)
  {
    if (declaringClass == null) throw new NullPointerException("Invalid class name");
    if (functionName == null) throw new NullPointerException("Invalid method name");

    className = declaringClass;
    methodName = functionName;
  }

  public MethodKey(StackTraceElement trace)
  {
    // getLineNumber can be negative when the line is unknown, which then ends up in the name, e.g.
    // "run:-1".
    this(trace.getClassName(), includeLines ? trace.getMethodName() + ":" + trace.getLineNumber() : trace.getMethodName());
  }

  public final String qualifiedName()
  {
    return className + "." + methodName;
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other instanceof MethodKey)
    {
      MethodKey key = (MethodKey)other;

      if (className.equals(key.className))
      {
        if (methodName.equals(key.methodName)) return true;
      }
    }

    return false;
  }

  @Override
  public final int hashCode()
  {
    return 31*className.hashCode() + methodName.hashCode();
  }

  @Override
  public final String toString()
  {
    return qualifiedName();
  }
}
