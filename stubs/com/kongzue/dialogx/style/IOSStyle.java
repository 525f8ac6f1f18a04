// Stand-in for DialogX's iOS style, which no registry serves: the library's own Material style.

package com.kongzue.dialogx.style;

public class IOSStyle extends MaterialStyle {
}
