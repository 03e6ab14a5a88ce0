package com.quameto.bean.collect;

public interface Collectable {
}
