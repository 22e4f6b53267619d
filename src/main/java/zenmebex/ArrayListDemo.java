package zenmebex;

import java.util.ArrayList;

public class ArrayListDemo
{
   public static void main(String args[])
   {
      // A raw ArrayList accepts any element type, so the compiler does not check what is added.
      ArrayList list = new ArrayList();


      list.add("Apple");
      list.add("Orange");
      list.add("Mango");
      list.add("Grapes");


      System.out.println("ArrayList: " + list);

      // Now list1 will have
      // references equivalent to list

      // creating an object of ArrayList
      ArrayList list1 = new ArrayList(list);

      // this is called shallow copy.
      System.out.println("Shallow copy of ArrayList: " + list1);

      // list1 will not get affected
      // by changes made to list
      list.add("Fig");
      // remove(Object) drops the first element equal to "Orange". list1 keeps it because the copy
      // has its own backing array.
      list.remove("Orange");

      // printing both the list
      System.out.println("Original ArrayList:" + list);
      System.out.println("Cloned ArrayList:" + list1);

   }
}
