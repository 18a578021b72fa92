/*
 * Wraps a 3x3 float matrix stored row by row in a nine-element array, with copying, multiplication
 * and an inverse limited to scale-and-translate matrices. getValues hands out a fresh copy, so
 * callers cannot change the internal array through it.
 */
package ru.quavilio.collage.model;

public class Matrix3 {
   /**
    * A matrix built with the no-argument constructor is all zeros, not the identity.
    */
   private final float[] data = new float[9];

   public Matrix3() {

   }

   /**
    * setValues copies values.length elements: more than nine throws
    * ArrayIndexOutOfBoundsException, fewer leaves the remaining entries unchanged.
    */
   public Matrix3(float[] array) {
      this();
      setValues(array);
   }

   public Matrix3 copy() {
      return new Matrix3(this.getValues());
   }

   public float[] getValues() {
      float[] results = new float[9];
      System.arraycopy(data, 0, results, 0, data.length);
      return results;
   }

   /**
    * Inverts only diagonal scale and translation: scale at indices 0 and 4, translation at 2 and
    * 5, everything else forced to identity. For example, scale 2 with translate 10 gives scale 0.5
    * with translate -5. Rotation or skew terms are dropped, and a zero scale yields infinity.
    */
   public Matrix3 inverseMatrix() {
      Matrix3 inverseMatrix = this.copy();
      float[] inverseMatrixValues = inverseMatrix.getValues();
      float scaleX = inverseMatrixValues[0];
      float scaleY = inverseMatrixValues[4];

      inverseMatrixValues[0] = 1 / scaleX;
      inverseMatrixValues[4] = 1 / scaleY;
      inverseMatrixValues[2] = (data[2] / scaleX) * -1;
      inverseMatrixValues[5] = (data[5] / scaleY) * -1;

      inverseMatrixValues[1] = 0;
      inverseMatrixValues[3] = 0;
      inverseMatrixValues[6] = 0;
      inverseMatrixValues[7] = 0;
      inverseMatrixValues[8] = 1;

      return new Matrix3(inverseMatrixValues);
   }

   /**
    * Replaces this matrix with this times rhs, with this on the left. Both operands are read from
    * copies first, so multiply(this) works because writes to data never touch the inputs.
    */
   public void multiply(Matrix3 rhs) {
      float[] result = copy().getValues();
      float[] m = rhs.copy().getValues();

      data[0] = result[0] * m[0] + result[1] * m[3] + result[2] * m[6];
      data[1] = result[0] * m[1] + result[1] * m[4] + result[2] * m[7];
      data[2] = result[0] * m[2] + result[1] * m[5] + result[2] * m[8];
      data[3] = result[3] * m[0] + result[4] * m[3] + result[5] * m[6];
      data[4] = result[3] * m[1] + result[4] * m[4] + result[5] * m[7];
      data[5] = result[3] * m[2] + result[4] * m[5] + result[5] * m[8];
      data[6] = result[6] * m[0] + result[7] * m[3] + result[8] * m[6];
      data[7] = result[6] * m[1] + result[7] * m[4] + result[8] * m[7];
      data[8] = result[6] * m[2] + result[7] * m[5] + result[8] * m[8];
   }

   public void println() {
      System.out.println("data--->"+data[0]+"  "+data[1]+"  "+data[2]);
      System.out.println("              "+data[3]+"  "+data[4]+"  "+data[5]);
      System.out.println("              "+data[6]+"  "+data[7]+"  "+data[8]);
   }

   public void setValues(float[] values) {
      int i = 0;
      int length = values.length;

      while (i < length) {
         data[i] = values[i];
         ++i;
      }
   }
}
